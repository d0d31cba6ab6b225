/*
 * Shows a commission amount and two index values, passed in as the intent extras price,
 * rebate_xfzb and buyer_sharing_index, above a paged list of rebate entries fetched through
 * MyRebatePresenter. onCreate shows the no-data placeholder before any request and binds the
 * views. initView then fills the text fields, builds the adapter, and requests page 1 plus the
 * last-rebate data. Results arrive in setData, which replaces the list on page 1, appends on later
 * pages, and keeps load more enabled only while pages keep returning rows. Pull to refresh
 * restarts at page 1, and load more asks for the next page.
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
import com.ixnerix.model.entity.mine.MyRebateBean;
import com.ixnerix.model.entity.mine.SharingIndexBean;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.presenter.contract.mine.MyRebateContract;
import com.ixnerix.presenter.imp.mine.MyRebatePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.MyCommissionAdapter;
import com.ixnerix.view.wighet.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MyCommissionPriceActivity extends BaseActivity implements MyRebateContract.View {

    @BindView(R.id.all_listvivew)
    MyListView allListvivew;
    @BindView(R.id.home_scrollview)
    ScrollView homeScrollview;

    MyCommissionAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader mClassicsHeader;
    private MyRebateContract.Presenter mPresenter;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set in setData to the size of the latest delivered page, not to an overall total.
     */
    private int totalCount = 0;
    private String selectType = "today";
    private MyRebateBean friendBean;
    /**
     * Replaced by the delivered list on page 1, so this initial empty list only feeds the adapter
     * until the first result arrives.
     */
    private List<MyRebateBean.ListBean> myList= new ArrayList<>();
    @BindView(R.id.price)
    TextView priceTv;
    @BindView(R.id.sharing_index)
    TextView sharingIndexTv;
    @BindView(R.id.fuli_index)
    TextView fuliIndex;
    String price="";
    String rebate_xfzb="";
    String buyer_sharing_index="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_commission_price_layout);
        initNoDataView();
        setImg(R.mipmap.no_data);
        // The placeholder is shown up front and hidden by setData once the list has rows.
        showNoDada("");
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
        price=  getIntent().getStringExtra("price");
        rebate_xfzb= getIntent().getStringExtra("rebate_xfzb");
        buyer_sharing_index= getIntent().getStringExtra("buyer_sharing_index");
        priceTv.setText(price);
        fuliIndex.setText(rebate_xfzb);
        sharingIndexTv.setText(buyer_sharing_index);
        adapter = new MyCommissionAdapter(this, myList);
        allListvivew.setAdapter(adapter);
        mPresenter = new MyRebatePresenter(this);
        mPresenter.getData(pageIndex, pageSize);
        // A separate request for the last-rebate data, answered through setLastrebateData.
        mPresenter.getLastrebateData();


        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getData(pageIndex, pageSize);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No total is known here, so the page number always advances. setData turns load
                // more off once a page comes back empty; for example, page 4 returning no rows
                // stops further requests.
                pageIndex += 1;
                if (mPresenter != null) {
                    mPresenter.getData(pageIndex, pageSize);
                }

            }
        });
    }

    @Override
    public void setPresenter(MyRebateContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.dialog_tv, R.id.title_left_img})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
            case R.id.dialog_tv:
                // Opens a dialog through DialogUtil with a fixed explanatory message.
                DialogUtil.commissionDialog(this,"消费佣金是由多种指标计算得出\n平台共享指数为其中一项重要指标",false);
                break;
        }
    }

    @Override
    public void setData(MyRebateBean friendBean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<MyRebateBean.ListBean> beans = new ArrayList<>();
        // With no result, the refresh and load-more animations are still stopped above, but the
        // list and placeholder stay unchanged.
        if (friendBean == null) {
          return;
        }
        this.friendBean=friendBean;
        totalCount = friendBean.getList().size();
        List<MyRebateBean.ListBean> list=friendBean.getList();
        if (pageIndex == 1) {
            // Page 1 adopts the delivered list object itself and later pages append into it, so
            // myList.size() counts every row loaded since the last refresh.
            this.myList = list;
        } else {
            myList.addAll(list);

        }
        adapter.refreshData(myList);
        // The placeholder follows the accumulated list, not just the last page.
        if(myList.size()==0){
            setImg(R.mipmap.no_data);
            showNoDada("");
        }else{
            dismissNoDada();
        }
        // Load more stays enabled only while the latest page brought rows.
        refreshLayout.setEnableLoadMore(totalCount > 0);


    }
    @Override
    public void setLastrebateData(SharingIndexBean bean) {

    }

    @Override
    public Context getContext() {
        return this;
    }

}
