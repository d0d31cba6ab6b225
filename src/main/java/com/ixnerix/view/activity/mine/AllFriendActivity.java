/*
 * Shows a paged, pull-to-refresh list of FriendListBean entries, optionally filtered by a "search"
 * string taken from the launching intent. initView sets up the adapter and presenter and requests
 * page 1. The refresh and load-more listeners ask the presenter for more pages, and the presenter
 * answers through setData, which merges the results, switches the empty view and decides whether
 * further pages may load. pageIndex, pageSize and totalCount are the shared state that links each
 * request to its reply.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.FriendListBean;
import com.ixnerix.presenter.contract.mine.AllFriendContract;
import com.ixnerix.presenter.imp.mine.AllFriendPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.MyFriendAdapter;
import com.ixnerix.view.wighet.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AllFriendActivity extends BaseActivity implements AllFriendContract.View{

    @BindView(R.id.all_listvivew)
    MyListView allListvivew;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader mClassicsHeader;

    private AllFriendContract.Presenter mPresenter;

    MyFriendAdapter adapter;

    private int pageIndex = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Backing list for the adapter; replaced by a page-1 result and appended to for later pages.
     */
    private List<FriendListBean> friendBeans = new ArrayList<>();
    /**
     * Sent with every request; stays empty unless the intent carries a non-empty "search" extra.
     */
    private String search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_friend_layout);
        initTitileView();
        initNoDataView();
        // Binding runs after setContentView so the annotated views exist, and before initView,
        // which uses refreshLayout and allListvivew.
        ButterKnife.bind(this);
        if(getIntent()!=null && !TextUtils.isEmpty(getIntent().getStringExtra("search"))){
            search = getIntent().getStringExtra("search");
        }
        setStatusbar(true);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("团队会员");
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MyFriendAdapter(this,friendBeans);
        allListvivew.setAdapter(adapter);
        mPresenter = new AllFriendPresenter(this);
        mPresenter.getData(pageIndex,pageSize,search);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mClassicsHeader.setEnableLastTime(false);//去除时间
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes setData replace the list instead of appending to it.
                pageIndex = 1;
                if(mPresenter!=null){
                    mPresenter.getData(pageIndex,pageSize,search);
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is requested only while the rows already requested fall short of
                // the total; with a total of 25 and a size of 10, pages 2 and 3 load, then 3*10=30
                // stops further requests.
                if(pageIndex*pageSize<totalCount){
                    pageIndex++;
                    if(mPresenter!=null){
                        mPresenter.getData(pageIndex,pageSize,search);
                    }
                }

            }
        });
    }

    @Override
    public void setPresenter(AllFriendContract.Presenter presenter) {
        mPresenter =presenter;
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
        }
    }

    @Override
    public void setData(List<FriendListBean> bean, int total) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if(bean==null){
            if(pageIndex>1){
                pageIndex--;
            }
            return;
        }
        totalCount = total;
        // Page 1, from the first load or a pull refresh, replaces the list; any later page is
        // appended to it.
        if (pageIndex == 1) {
            friendBeans = bean;
        } else {
            friendBeans.addAll(bean);
        }
        // The list is passed to the adapter each time because a page-1 reply swaps in a list
        // object the adapter was not built with.
        adapter.refreshData(friendBeans);
        if (friendBeans.size() == 0) {
            showNoDada("暂无数据");
        } else {
            dismissNoDada();
        }
        // Uses the same test as onLoadMore, so load-more is offered only while rows remain; for
        // example, page 2 of a total of 20 turns it off.
        if(pageIndex*pageSize < totalCount){
            refreshLayout.setEnableLoadMore(true);
        }else{
            refreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
