/*
 * Shows a paged message list with two tabs: selectType 0 loads personal messages through getData
 * and selectType 1 loads system messages through getSysData, and both share one ListView by
 * swapping adapters. The pageIndex, pageSize and totalCount fields serve whichever tab is
 * selected. A refresh restarts at page 1, and load-more asks for the next page only while the
 * pages loaded so far hold fewer items than totalCount. Results arrive through setData and
 * setSysData, which stop the refresh animations, drop data for a tab that is no longer selected,
 * replace or extend the list, toggle the empty view and turn load-more on or off.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.ixnerix.model.entity.mine.MyMsgBean;
import com.ixnerix.model.entity.mine.SystemMsgBean;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.MyMsgContract;
import com.ixnerix.presenter.imp.mine.MyMsgPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.MyMsgAdapter;
import com.ixnerix.view.adapter.mine.SysMsgAdapter;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends BaseActivity implements MyMsgContract.View {

    private MyMsgContract.Presenter mPresenter;

    @BindView(R.id.all_listvivew)
    ListView allListvivew;

    MyMsgAdapter myMsgAdapter; //我的消息
    SysMsgAdapter sysMsgAdapter;//系统消息
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shouyi_tv)
    TextView shouyiTv;
    @BindView(R.id.shouyi_line)
    View shouyiLine;
    @BindView(R.id.shouxi_layout)
    LinearLayout shouxiLayout;
    @BindView(R.id.xitong_tv)
    TextView xitongTv;
    @BindView(R.id.xitong_line)
    View xitongLine;
    @BindView(R.id.xitong_layout)
    LinearLayout xitongLayout;
    private ClassicsHeader mClassicsHeader;//header


    /**
     * One-based page number, reset to 1 on every refresh and tab switch.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Taken from the last response accepted for the current tab; it decides whether load-more asks
     * for another page.
     */
    private int totalCount = 0;
    private List<MyMsgBean> myMsgs = new ArrayList<>();
    private List<SystemMsgBean> sysMsgs = new ArrayList<>();
    /**
     * 0 means the personal-message tab, 1 the system-message tab; it is checked both when
     * requesting and when accepting results.
     */
    private int selectType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_msg_layout);
        initTitileView();
        initNoDataView();
        ButterKnife.bind(this);
        setStatusbar(true);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("消息");
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();

    }

    @Override
    public void initView() {
        super.initView();
        // Both adapters are built here, so a tab switch only swaps them and never creates a new
        // one.
        sysMsgAdapter = new SysMsgAdapter(MyMsgActivity.this, sysMsgs);

        myMsgAdapter = new MyMsgAdapter(this, myMsgs);
        allListvivew.setAdapter(myMsgAdapter);

        mPresenter = new MyMsgPresenter(this);
        // selectType starts at 0, so the first load is page 1 of personal messages.
        mPresenter.getData(pageIndex, pageSize);

        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh keeps the current tab and reloads only its first page.
                pageIndex = 1;
                if (selectType == 0) {
                    if (mPresenter != null)
                        mPresenter.getData(pageIndex, pageSize);
                } else {
                    if (mPresenter != null)
                        mPresenter.getSysData(pageIndex, pageSize);

                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: pageIndex 2, pageSize 10, totalCount 25 gives 20 < 25, so page 3 is
                // requested; at page 3, 30 is not below 25, so nothing is requested.
                if (pageIndex * pageSize < totalCount) {
                    pageIndex = pageIndex + 1;
                    if (selectType == 0) {
                        if (mPresenter != null)
                            mPresenter.getData(pageIndex, pageSize);
                    } else {
                        if (mPresenter != null)
                            mPresenter.getSysData(pageIndex, pageSize);
                    }

                }
            }
        });
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.shouxi_layout, R.id.xitong_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shouxi_layout:
                // Switching tabs sets selectType before the request, so a late response for the
                // other tab is ignored by the type check in setData or setSysData.
                selectType = 0;
                shouyiTv.setTextColor(getResources().getColor(R.color.black_text));
                ViewUtil.setVisible(shouyiLine);
                xitongTv.setTextColor(getResources().getColor(R.color.black_text2));
                ViewUtil.setInVisible(xitongLine);

                allListvivew.setAdapter(myMsgAdapter);
                pageIndex = 1;
                if (mPresenter != null)
                    mPresenter.getData(pageIndex, pageSize);
                break;
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.xitong_layout:
                selectType = 1;
                shouyiTv.setTextColor(getResources().getColor(R.color.black_text2));
                ViewUtil.setInVisible(shouyiLine);
                xitongTv.setTextColor(getResources().getColor(R.color.black_text));
                ViewUtil.setVisible(xitongLine);
                allListvivew.setAdapter(sysMsgAdapter);

                pageIndex = 1;
                if (mPresenter != null)
                    mPresenter.getSysData(pageIndex, pageSize);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(MyMsgContract.Presenter presenter) {
        // Replaces the presenter that initView created.
        mPresenter = presenter;
    }

    @Override
    public void setData(List<MyMsgBean> data, int totalcount) {


        // Both animations are stopped before the early return, so the spinners end even when data
        // is null or the tab has changed.
        refreshLayout.finishLoadMore();//加载完成
        refreshLayout.finishRefresh();//刷新完成

        // Example: if the user moves to the system tab while a personal-message request is
        // pending, selectType is 1 and the reply is discarded.
        if (data == null || selectType != 0) {
            return;
        }
        totalCount = totalcount;
        // On page 1 the received list itself becomes myMsgs, so later pages are appended to that
        // same list object.
        if (pageIndex == 1) {
            myMsgs = data;
        } else {
            this.myMsgs.addAll(data);
        }
        myMsgAdapter.refreshData(myMsgs);


        if (myMsgs.size() == 0) {
            showNoDada("暂无消息");
        } else {
            dismissNoDada();
        }

        // Example: pageIndex 1, pageSize 10, totalCount 8 gives 10 >= 8, so load-more is turned
        // off; with totalCount 15 it stays on.
        if (pageIndex * pageSize >= totalCount) {
            refreshLayout.setEnableLoadMore(false);//上拉加载
        } else {
            refreshLayout.setEnableLoadMore(true);//上拉加载
        }
    }

    @Override
    public void setSysData(List<SystemMsgBean> data, int totalcount) {

        refreshLayout.finishLoadMore();//加载完成
        refreshLayout.finishRefresh();//刷新完成

        if (data == null || selectType != 1) {
            return;
        }
        totalCount = totalcount;
        if (pageIndex == 1) {
            sysMsgs = data;
        } else {
            this.sysMsgs.addAll(data);
        }
        sysMsgAdapter.refreshData(sysMsgs);


        if (sysMsgs.size() == 0) {
            showNoDada("暂无数据");
        } else {
            dismissNoDada();
        }

        if (pageIndex * pageSize >= totalCount) {
            refreshLayout.setEnableLoadMore(false);//上拉加载
        } else {
            refreshLayout.setEnableLoadMore(true);//上拉加载
        }
    }
}
