/*
 * Shows a paged list of TeamBean members in a RecyclerView inside a SmartRefreshLayout, asking
 * MyTeamContract.Presenter for pages and taking the results back through setData. The refresh,
 * load-more and search paths share page, key and list: each resets or advances page, then calls
 * getData(type, key, page, pageSize). setData appends each page to list, gives list to the
 * adapter, sets the footer's no-more-data state from totalCount, and shows the empty view when
 * nothing is held. Views must be bound in onCreateView before initView creates the presenter and
 * sends the first request.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.ixnerix.model.entity.mine.TeamBean;
import com.ixnerix.presenter.contract.mine.MyTeamContract;
import com.ixnerix.presenter.imp.mine.MyTeamPresenter;
import com.ixnerix.view.adapter.home.MyTeamListAdapter;
import com.ixnerix.view.listener.MyCallBackClickListener;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.view.wighet.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyTeamFragment extends BaseFragment implements MyTeamContract.View {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View home_view;
    MyTeamContract.Presenter presenter;
    List<TeamBean> list = new ArrayList<>();
    MyTeamListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Pages start at 1: onRefresh and refreshData set it back to 1, and onLoadMore raises it
     * before asking for the next page.
     */
    private int page = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Sent with every request and passed to the adapter; the no-argument constructor leaves it at
     * "1".
     */
    String type="1";
    @BindView(R.id.layout_no_data)
    View nodataLayout;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    /**
     * Search key set by refreshData; refresh and load-more reuse it, so later pages keep the same
     * filter.
     */
    String key;
    boolean isOne=false;
    boolean isMore=false;
    /**
     * Receives the total count as a string on every setData call, even for an empty page.
     */
    MyCallBackClickListener listener;
    public MyTeamFragment(String type, MyCallBackClickListener listener){
        this.type=type;
        this.listener=listener;
    }
    /**
     * When Android recreates the fragment through this constructor, type stays "1" and listener
     * stays null, so no count is reported.
     */
    public MyTeamFragment(){

    }

    /**
     * If the view does not exist yet, presenter is null and only key is kept; initView's
     * refreshView then requests with it. The adapter gets the new list only when setData runs.
     */
    public void refreshData(String key){
        this.key=key;
        page=1;
        list=new ArrayList<>();
        if(presenter!=null) {
            presenter.getData(type, key,1,pageSize);
            Log.i("Retrofit1", ""+key);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.home_my_team_layout, container, false);
        // Binding must come first: noDataTxt and the views used in initView stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this,home_view);
        noDataTxt.setText("暂无成员");
        initView();
        return home_view;
    }

    private void initView() {
        presenter = new MyTeamPresenter(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceDecoration(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter=new MyTeamListAdapter(getActivity(),list,type);
        recyclerView.setAdapter(adapter) ;
        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request makes setData append page 1 to an empty list instead
                // of after the old rows.
                list.clear();
                page=1;
                presenter.getData(type,key,page,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getData(type, key, page, pageSize);
            }
        });
        // Sends the first request with the current page and key, normally page 1 and a null key.
        refreshView();
    }

    @Override
    public void setPresenter(MyTeamContract.Presenter presenter) {

    }


    @Override
    public void refreshView() {
        if(presenter!=null)
            presenter.getData(type,key,page,pageSize);
    }

    @Override
    public void setData(List<TeamBean> teamList,int totalCount) {
        if(listener!=null)
            listener.callback(""+totalCount);
        if(teamList!=null && teamList.size()>0){
            list.addAll(teamList);
            // Below the literal 10 (one default page), every row fits on the first page, so
            // loading stops. With totalCount 25, pages 1 and 2 leave 10 and 20 rows, so loading
            // stays on; page 3 brings the list to 25, which ends it.
            if(totalCount<10) {
                refreshLayout.finishRefreshWithNoMoreData();
            }else {
                if (list.size() < totalCount) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                }else if(list.size()==totalCount){
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }
        }else{
            // A null or empty first page replaces the list reference instead of appending to it.
            if(page==1)
                list=teamList!=null ? teamList : new ArrayList<TeamBean>();
            refreshLayout.finishRefreshWithNoMoreData();
        }
        // The list is handed over again because refreshData and the empty branch replace the list
        // reference the adapter was built with.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        // The empty view takes the place of the whole refresh layout, not just the list.
        if(list.size()>0){
            nodataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }else{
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


    /**
     * Banner image loader: Glide loads path.toString(), so path must not be null; it shows the
     * gray placeholder, then center-crops with 20-pixel rounded corners.
     */
    private class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .placeholder(R.color.gray_bg)
                    .dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(20)))
                    .into(imageView);
        }

        @Override
        public NiceImageView createImageView(Context context) {
            NiceImageView nivImage = new NiceImageView(getActivity());
            return nivImage;
        }


    }

}
