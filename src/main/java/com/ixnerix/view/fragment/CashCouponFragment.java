/*
 * Shows a paged list of cash coupons of one type in a pull-to-refresh RecyclerView, with an
 * empty-state view when no rows are loaded. Pull-to-refresh, load-more and refreshView each ask
 * the presenter for a page. setData, the view callback, appends each page, tells the refresh
 * layout whether more pages exist, and switches between the list and the empty view. The page
 * counter and the shared list are the state these paths share, so a refresh resets both before it
 * fetches page one.
 */
package com.ixnerix.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.CashCouponBean;
import com.ixnerix.presenter.contract.mine.CashCouponRecordContract;
import com.ixnerix.presenter.imp.mine.CashCouponRecordPresenter;
import com.ixnerix.view.adapter.mine.CashCouponListAdapter;
import com.ixnerix.view.listener.MyCallBackClickListener;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CashCouponFragment extends BaseFragment implements CashCouponRecordContract.View {

    /**
     * Backing rows, shared with the adapter and grown page by page; cleared on refresh.
     */
    List<CashCouponBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    View nodataLayout;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    CashCouponRecordContract.Presenter presenter;
    private LinearLayoutManager layoutManager;
    CashCouponListAdapter adapter;
    private View home_view;
    /**
     * One-based page number. Load-more raises it before it fetches.
     */
    private int page = 1;
    private int pageSize =10;
    String key;
    private int totalCount = 0;
    /**
     * Coupon type sent with every request and given to the adapter; it stays 1 when the
     * no-argument constructor is used.
     */
    String type = "1";
    boolean isOne = false;
    boolean isMore = false;
    MyCallBackClickListener listener;



    public CashCouponFragment() {
    }

    /**
     * These values live only in fields, so a fragment rebuilt through the empty constructor gets
     * type 1 and no listener.
     */
    public CashCouponFragment(String type,MyCallBackClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    /**
     * Restarts from page one with an empty list. key is only stored and logged, not sent, and no
     * request is made before the view has created the presenter.
     */
    public void refreshData(String key) {
        this.key = key;
        page = 1;
        list.clear();
        if (presenter != null) {
            presenter.getData(type,1, pageSize);
            Log.i("Retrofit1", "" + key);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.home_my_team_layout, container, false);
        ButterKnife.bind(this, home_view);
        // Must come after ButterKnife.bind, which fills in the view fields.
        noDataTxt.setText("暂无记录");
        initView();
        return home_view;
    }

    private void initView() {
        presenter = new CashCouponRecordPresenter(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter  = new CashCouponListAdapter(getActivity(), list,type);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so that the fresh first page is not
                // appended to the old rows.
                list.clear();
                page = 1;
                presenter.getData(type,page, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so setData sees the new page number when the
                // reply arrives.
                page++;
                presenter.getData(type,page,pageSize);
            }
        });

        // Fetches the first page once the view is built.
        refreshView();
    }

    public void refreshView() {
        if (presenter != null) {
            // Reuses the current page instead of resetting it, so the rows it gets are appended to
            // whatever the list already holds.
            presenter.getData(type,page,pageSize);
        }
    }

    @Override
    public void setData(List<CashCouponBean.DataBean> data, int total) {

        // Example with pageSize 10: for a total of 25, the first page leaves 10 rows, which is
        // fewer than 25, so load-more stays on. After the third page there are 25 rows, which
        // equals the total, so paging ends. A total of 7 is below pageSize and ends paging at
        // once.
        if (data != null && data.size() > 0) {
            list.addAll(data);
            if (total < pageSize) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                if (list.size() < total) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (list.size() == total) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }

        } else {
            // An empty page ends paging; an empty first page leaves no rows.
            if (page == 1) {
                list.clear();
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }
        // Hands the same list to the adapter and redraws every row.
        adapter.setData(list);
        adapter.notifyDataSetChanged();

        // The list and the empty-state view are shown one at a time, never both.
        if (list.size()>0){
            nodataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }else {
            nodataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(CashCouponRecordContract.Presenter presenter) {

    }


    /**
     * 图片加载类
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .placeholder(R.color.gray_bg)
                    .dontAnimate()//禁止crossFade动画
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(imageView);
        }

        @Override
        public com.shehuan.niv.NiceImageView createImageView(Context context) {
            return new NiceImageView(getActivity());
        }
    }
}
