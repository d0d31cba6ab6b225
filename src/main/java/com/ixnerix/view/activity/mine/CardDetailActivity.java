/*
 * Shows the user's withdrawal records in a paged list, with pull-to-refresh and load-more.
 * initView creates the presenter and requests page 1 at once. The presenter answers through
 * setData, which stores the reported total and either replaces or extends the list. setData
 * enables load-more only while pageIndex * pageSize is below that total. When a page comes back as
 * null, pageIndex is stepped back so the next load-more asks for the same page again.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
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
import com.ixnerix.model.entity.mine.CardDetailBean;
import com.ixnerix.presenter.contract.mine.CardDetailContract;
import com.ixnerix.presenter.imp.mine.CardDetailPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.CardDetailAdapter;
import com.ixnerix.view.wighet.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CardDetailActivity extends BaseActivity implements CardDetailContract.View{


    CardDetailAdapter adapter;

    /**
     * One-based page number. It is raised before each load-more request and lowered again if that
     * page comes back null.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total number of records from the last response. It is 0 until the first response, so
     * load-more before then only ends the gesture.
     */
    private int totalCount = 0;
    @BindView(R.id.all_listvivew)
    MyListView allListvivew;
    private CardDetailContract.Presenter mPresenter;
    private List<CardDetailBean> friendBeans = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader mClassicsHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_detail_layout);
        initTitileView();
        initNoDataView();
        // The annotated list and refresh layout are null until this call, so initView has to run
        // after it.
        ButterKnife.bind(this);
        setStatusbar(true);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();

        title_content_tv.setText("提现明细");
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();
    }

    @Override
    public void initView() {
        super.initView();
        adapter=new CardDetailAdapter(this,friendBeans);
        allListvivew.setAdapter(adapter);
        mPresenter=new CardDetailPresenter(this);
        mPresenter.getData(pageIndex, pageSize);

        // The cast requires the layout's header to be a ClassicsHeader, otherwise it throws
        // ClassCastException.
        mClassicsHeader=(ClassicsHeader)refreshLayout.getRefreshHeader();
        mClassicsHeader.setEnableLastTime(false);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {

                // Only the counter is reset here. setData replaces the list itself because
                // pageIndex is 1.
                pageIndex = 1;
                if (mPresenter != null)
                    mPresenter.getData(pageIndex, pageSize);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with pageSize 10 and totalCount 25: at pageIndex 2, 20 < 25, so
                // page 3 is requested. At pageIndex 3, 30 >= 25, so the gesture just ends without
                // a request.
                if (pageIndex * pageSize < totalCount) {
                    pageIndex = pageIndex + 1;
                    if (mPresenter != null)
                        mPresenter.getData(pageIndex, pageSize);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }


    @Override public void setPresenter(CardDetailContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            default:
                break;
        }
    }







    @Override
    public void setData(List<CardDetailBean> list, int total) {
        // Stops both indicators, because this response may answer either a refresh or a load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (list == null) {
            // For example, if page 3 fails, pageIndex drops back to 2, and the next load-more asks
            // for page 3 again. Page 1 stays at 1.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            return;
        }
        totalCount = total;
        if (pageIndex == 1) {
            // Page 1 takes the received list object itself. Later pages append into that same
            // object.
            friendBeans = list;
        } else {
            friendBeans.addAll(list);
        }
        adapter.refreshData(friendBeans);
        if (friendBeans.size() == 0) {
            showNoDada("暂无数据");
        } else {
            dismissNoDada();
        }
        // For example, with total 25: page 2 gives 20 < 25, so load-more stays enabled. Page 3
        // gives 30 >= 25, so it is disabled. A total of 0 disables it straight after page 1.
        if (pageIndex * pageSize >= totalCount) {
            //没有更多数据
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
