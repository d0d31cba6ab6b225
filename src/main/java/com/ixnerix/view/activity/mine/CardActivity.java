/*
 * Shows the user's earnings summary above a paged list of income records, with pull-to-refresh and
 * load-more. onResume asks the presenter for the summary and for page 1 of the records. The
 * presenter answers through setInfo and setUserRecord. setUserRecord appends to the shared list,
 * settles the refresh layout's state and switches between the list and the empty-data view. The
 * page counter goes back to 1 on refresh and on resume, and goes up on load-more. The list is
 * emptied before every page-1 request, and the withdraw entry opens ToCardActivity.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.RecordBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.presenter.contract.mine.ToCardContract;
import com.ixnerix.presenter.imp.mine.ToCardPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.ShouYiListAdapter;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends BaseActivity implements ToCardContract.View {


    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.cashprofit)
    TextView cashprofitTv;

    @BindView(R.id.cashprofit_frozen)
    TextView cashprofitFrozenTv;

    private ToCardContract.Presenter mPressenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    ShouYiListAdapter adapter;

    /**
     * Static, so every instance of this activity shares this one list of records.
     */
    static List<RecordBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each record request. pageSize stays 20 for all requests.
     */
    int page = 1;
    int pageSize = 20;

    boolean isOne = false;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.card_layout);
        // Must come after setContentView, because the binder looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(CardActivity.this);
        initNoDataView();
        setStatusbar(true, false);
        initView();

    }



    @Override
    public void initView() {
        super.initView();


        // Created in onCreate, before onResume first uses it to request the summary and the
        // records.
        mPressenter = new ToCardPresenter(this);

        refreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recycler);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the shared list here. setUserRecord passes the same list to setData
        // again after each page is appended.
        adapter = new ShouYiListAdapter(this, list);
        recyclerView.setAdapter(adapter);

        //刷新
        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared before the request, so the page-1 rows that setUserRecord appends
                // replace the old rows instead of following them.
                list.clear();

                page = 1;
                if (mPressenter != null)
                    mPressenter.getUserRecord(page, pageSize);

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshlayout) {

                // The next page is always requested. setUserRecord then tells the layout there is
                // no more data, either once the list size reaches total or when a page comes back
                // empty.
                page += 1;

                mPressenter.getUserRecord(page, pageSize);
            }
        });


    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success() {
    }

    @Override
    public void sendCode(Boolean aBoolean) {

    }



    @Override public void setPresenter(ToCardContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The summary arrives asynchronously in setInfo.
        if (mPressenter != null)
            mPressenter.getInfo();


        // Runs on every return to this screen, so the record list is reloaded from page 1 each
        // time.
        page = 1;
        // the first page is requested again, so drop what was loaded before
        list.clear();

        //收益明细
        mPressenter.getUserRecord(page, pageSize);


    }

    private void setData() {





    }

    @Override
    public void setInfo(MineDataBean mineDataBean) {

        setData();


        // String concatenation turns the total into text, so setText is always given a
        // CharSequence.
        priceTv.setText("" + mineDataBean.getCashprofit_total());

        // The label and the amount sit on separate lines of the same TextView.
        cashprofitTv.setText("可提现（元）\n"+mineDataBean.getCashprofit());
        cashprofitFrozenTv.setText("冻结中（元）\n"+mineDataBean.getCashprofit_frozen());

    }

    //收益明细
    @Override public void setUserRecord(List<RecordBean> mlist, int total) {
        // A non-empty page is appended to the shared list. The layout state is then chosen by
        // comparing the accumulated size with total.
        if (mlist != null && mlist.size() > 0) {
            list.addAll(mlist);

            // For example, with total 8 the first response ends the refresh and marks that there
            // is no more data, whatever the list size is.
            if (total < 10) {
                //当总数小于10
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                // For example, with total 45 and pageSize 20: after pages 1 and 2 the list holds
                // 40 < 45, so load-more stays enabled. Page 3 brings 5 rows, the size reaches 45
                // == 45, and the layout is marked as having no more data.
                if (list.size() < total) {
                    //还有更多数据
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (list.size() == total) {
                    refreshLayout.finishRefreshWithNoMoreData(); // 刷新完成
                }
            }
        } else {
            // A null or empty page stops both indicators and blocks further load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The refresh layout is hidden while the empty-data view is shown, and shown again when
        // rows exist.
        adapter.setData(list);
        //显示无数据
        if (list.size() > 0) {
            dismissNoDada();
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            showNoDada("暂无数据");
            refreshLayout.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.title_left_img, R.id.to_card_txt})
    public void onViewClicked(View view) {

        // The Intent is only used in the to_card_txt branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_left_img:

                finish();
                break;

            case R.id.to_card_txt:
                // ToCardActivity starts only when ActivityUtils.isFastClick returns true.
                if (ActivityUtils.isFastClick()) {
                    intent.setClass(CardActivity.this, ToCardActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


}
