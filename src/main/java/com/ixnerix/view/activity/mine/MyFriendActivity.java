/*
 * Team management screen: it shows two counters from the response (getTotal and getStraight) and a
 * friend list split into a today tab and a yesterday tab. selectType names the active tab. It is
 * sent with every presenter request, and in setData it decides whether the today or the yester
 * list of the response is shown. Tab clicks clear the list, reset to page 1 and request again, and
 * pull-to-refresh also returns to page 1. Load-more fetches further pages only on the yesterday
 * tab, and only while pageIndex * pageSize is below totalCount. The search box and the view-all
 * link both open AllFriendActivity; the search one passes the entered text as the "search" extra.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.FriendBean;
import com.ixnerix.model.entity.mine.FriendListBean;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.MyFriendContract;
import com.ixnerix.presenter.imp.mine.MyFriendPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.MyFriendAdapter;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.view.wighet.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity implements MyFriendContract.View {

    @BindView(R.id.people_count_tv)
    TextView peopleCountTv;
    @BindView(R.id.zhishu_tv)
    TextView zhishuTv;
    @BindView(R.id.chakanquanbu_tv)
    TextView chakanquanbuTv;
    @BindView(R.id.home_fragment_search)
    EditText homeFragmentSearch;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.taobao_income_tv)
    TextView taobaoIncomeTv;
    @BindView(R.id.taobao_income_line)
    View taobaoIncomeLine;
    @BindView(R.id.jinri_layout)
    LinearLayout jinriLayout;
    @BindView(R.id.tianmao_income_tv)
    TextView tianmaoIncomeTv;
    @BindView(R.id.tianmao_income_line)
    View tianmaoIncomeLine;
    @BindView(R.id.zuori_layout)
    LinearLayout zuoriLayout;
    @BindView(R.id.all_listvivew)
    MyListView allListvivew;
    @BindView(R.id.home_scrollview)
    ScrollView homeScrollview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyFriendAdapter adapter;
    private ClassicsHeader mClassicsHeader;//刷新头部
    private MyFriendContract.Presenter mPresenter;

    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to the size of the selected tab's list in the latest response; setData and the load-more
     * listener compare it with pageIndex * pageSize.
     */
    private int totalCount = 0;

    private FriendBean friendBean;
    /**
     * Adapter's backing list. After a page-1 response it is the list object taken from the bean;
     * later pages append to it and tab switches clear it.
     */
    private List<FriendListBean> friendBeans = new ArrayList<>();

    private String selectType = "today";//today今天，yester昨天

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_friend_layout);
        initTitileView();
        initNoDataView();
        // The empty state is shown before the first request and stays until setData finds rows.
        showNoDada("暂无明细");
        // Binding must come before initView, which uses the bound list, adapter target and refresh
        // layout.
        ButterKnife.bind(this);
        setStatusbar(true);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("团队管理");
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MyFriendAdapter(this, friendBeans);
        allListvivew.setAdapter(adapter);

        mPresenter = new MyFriendPresenter(this);
        mPresenter.getData(selectType, "", pageIndex, pageSize);

        // The cast assumes the layout's refresh header is a ClassicsHeader; any other type throws
        // ClassCastException.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getData(selectType, "", pageIndex, pageSize);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example with pageSize 10: totalCount 23 on page 1 gives 10 < 23, so the page
                // advances. totalCount 10 gives 10 < 10, which is false, so only the spinner is
                // stopped.
                if (pageIndex * pageSize < totalCount) {
                    pageIndex++;
                    if (mPresenter != null) {
                        // On the today tab the page number still advances, but no request is made
                        // and the indicators are just stopped. Every today request therefore uses
                        // page 1 (from initView, refresh or the tab click).
                        if (selectType.equals("today")) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        } else {
                            mPresenter.getData(selectType, "", pageIndex, pageSize);
                        }
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void setPresenter(MyFriendContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.chakanquanbu_tv, R.id.search_tv, R.id.jinri_layout, R.id.zuori_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
            case R.id.chakanquanbu_tv:
                Intent intent = new Intent(MyFriendActivity.this, AllFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.search_tv:
                // An empty search box only shows a toast and opens nothing.
                if (TextUtils.isEmpty(homeFragmentSearch.getText().toString())) {
                    HToast.showToast("请输入搜索内容");
                    return;
                }
                Intent intent2 = new Intent(MyFriendActivity.this, AllFriendActivity.class);
                intent2.putExtra("search", homeFragmentSearch.getText().toString());
                startActivity(intent2);
                break;
            case R.id.jinri_layout:
                // Highlights the today label and its underline and dims the other tab. It then
                // resets to page 1 and empties the list, so the previous tab's rows are not shown
                // while the new request is pending.
                taobaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text));
                ViewUtil.setVisible(taobaoIncomeLine);
                tianmaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
                ViewUtil.setInVisible(tianmaoIncomeLine);
                pageIndex = 1;
                selectType = "today";
                friendBeans.clear();
                adapter.refreshData(friendBeans);
                if (mPresenter != null) {
                    mPresenter.getData(selectType, "", pageIndex, pageSize);
                }
                break;

            case R.id.zuori_layout:
                // Mirror of the today branch for the yesterday tab; the literal 1 passed below
                // matches the pageIndex reset.
                taobaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
                ViewUtil.setInVisible(taobaoIncomeLine);
                tianmaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text));
                ViewUtil.setVisible(tianmaoIncomeLine);
                friendBeans.clear();
                adapter.refreshData(friendBeans);
                pageIndex = 1;
                selectType = "yester";
                if (mPresenter != null) {
                    mPresenter.getData(selectType, "", 1, pageSize);
                }
                break;
        }
    }

    @Override
    public void setData(FriendBean friendBean) {
        // Indicators are stopped before the null check, so a null response still ends any
        // animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (friendBean == null) {
            return;
        }
        // Concatenating with an empty string makes the value text, so setText cannot take an int
        // return value as a resource id.
        peopleCountTv.setText(friendBean.getTotal() + "");
        zhishuTv.setText(friendBean.getStraight() + "");
        List<FriendListBean> mList = new ArrayList<>();
        this.friendBean = friendBean;
        // selectType is read when the response arrives, so a reply to a request made before a tab
        // switch is shown under the tab selected now.
        if (selectType.equals("today")) {
            totalCount = friendBean.getToday().size();
            mList = friendBean.getToday();
        } else {
            totalCount = friendBean.getYester().size();
            mList = friendBean.getYester();

        }
        // Page 1 replaces the list with the response's own list object; later pages append to it.
        if (pageIndex == 1) {
            friendBeans = mList;
        } else {
            friendBeans.addAll(mList);
        }
        adapter.refreshData(friendBeans);

        if (friendBeans.size() == 0) {
            showNoDada("暂无数据");
        } else {
            dismissNoDada();
        }
        // Example: pageIndex 1 and totalCount 7 give 10 >= 7, so load-more is turned off;
        // totalCount 15 gives 10 < 15 and leaves it on.
        if (pageIndex * pageSize >= totalCount) {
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
