/*
 * Shows a paged list of consumption records under a price string handed in through the launching
 * intent. onCreate binds the views and then calls initView, which fills the price label, attaches
 * the adapter, asks the presenter for page 1 and wires up two listeners: pull-to-refresh goes back
 * to page 1 and load-more asks for the next page. Each response comes back through setData, which
 * replaces the list when pageIndex is 1 and appends to it otherwise, then shows or hides the empty
 * state. The listeners and setData share pageIndex and myList.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.ixnerix.model.entity.mine.MySpecialconsumptionBean;
import com.ixnerix.presenter.contract.mine.MySpecialconsumptionContract;
import com.ixnerix.presenter.imp.mine.MySpecialconsumptionPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.MyConsumptionAdapter;
import com.ixnerix.view.wighet.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyConsumptionPriceActivity extends BaseActivity implements MySpecialconsumptionContract.View {

    @BindView(R.id.all_listvivew)
    MyListView allListvivew;
    @BindView(R.id.home_scrollview)
    ScrollView homeScrollview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyConsumptionAdapter adapter;
    private ClassicsHeader mClassicsHeader;//刷新头部
    private MySpecialconsumptionContract.Presenter mPresenter;

    /**
     * Page number sent to the presenter, starting at 1; setData treats 1 as replace and any other
     * value as append.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set to the size of the last page received, not to a grand total.
     */
    private int totalCount = 0;

    private MySpecialconsumptionBean friendBean;
    /**
     * Backing list for the adapter. After a first-page response it is the list object returned by
     * the bean, and later pages are appended into that same object.
     */
    private List<MySpecialconsumptionBean.ListBean> myList = new ArrayList<>();
    @BindView(R.id.price)
    TextView priceTv;

    String price="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_consumption_price_layout);
        // The empty state is put up before any request, so the screen keeps it until setData finds
        // rows and calls dismissNoDada.
        initNoDataView();
        setImg(R.mipmap.no_data);
        showNoDada("");
        // Binding must come before initView, which reads priceTv, allListvivew and refreshLayout.
        ButterKnife.bind(this);
        setStatusbar(true,false);
        initView();
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();
    }

    @Override
    public void initView() {
        super.initView();
        price=getIntent().getStringExtra("price");
        priceTv.setText(price);
        adapter = new MyConsumptionAdapter(this, myList);
        allListvivew.setAdapter(adapter);

        mPresenter = new MySpecialconsumptionPresenter(this);
        mPresenter.getData(pageIndex,pageSize);

        // The cast assumes the layout's refresh header is a ClassicsHeader; any other header type
        // throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setData replace the list instead of appending to it.
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getData(pageIndex,pageSize);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances every time with no page limit checked here, and setData turns load-more
                // back on after each response.
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.getData(pageIndex,pageSize);
                }
            }
        });

    }

    @Override
    public void setPresenter(MySpecialconsumptionContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @OnClick(R.id.title_left_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
        }
    }

    @Override
    public void setData(MySpecialconsumptionBean friendBean) {
        // Both indicators are stopped first, so a null response still ends the refresh or
        // load-more animation.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<MySpecialconsumptionBean.ListBean> mList = new ArrayList<>();
        if (friendBean == null) {
            return;
        }
        this.friendBean = friendBean;
        // getList() must be non-null, otherwise size() throws before the list is touched.
        totalCount = friendBean.getList().size();
        mList = friendBean.getList();

        // Example: page 1 returns 10 rows, so myList becomes that list; page 2 returns 4 rows, so
        // addAll leaves 14.
        if (pageIndex == 1) {
            myList = mList;
        } else {
            myList.addAll(mList);
        }
        adapter.refreshData(myList);

        if (myList.size() == 0) {
            setImg(R.mipmap.no_data);
            showNoDada("");
        } else {
            dismissNoDada();
        }
        refreshLayout.setEnableLoadMore(true);

    }

    @Override
    public Context getContext() {
        return this;
    }

}
