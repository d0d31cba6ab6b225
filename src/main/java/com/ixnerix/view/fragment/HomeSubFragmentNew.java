/*
 * Shows a paged two-column list of goods for one category id (pid), with a header holding a
 * sub-category grid and four sort tabs. onCreateView binds the views, builds the list, header,
 * scroll and refresh listeners in initView, then asks the presenter for sub-categories and the
 * first page. The presenter answers through setCateData and setGoodslist; setGoodslist replaces
 * the list on page 1, appends on later pages and reopens the scroll-driven load-more gate. The
 * fields isNew, field, listType, pid, page and pageSize are shared query state: sort tabs and
 * pull-to-refresh reset page to 1, scrolling increments it, and every request reads them. Tapping
 * a goods item or a sub-category opens WebviewActivity with a URL carrying the user token and two
 * verification flags.
 */
package com.ixnerix.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.presenter.contract.home.HomeSubContract;
import com.ixnerix.presenter.imp.home.HomeSubPresenter;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.home.HomeGoodAdapter;
import com.ixnerix.view.adapter.home.HomeGoodsRecyclerAdapter;
import com.ixnerix.view.adapter.home.HomeSubTypeAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.headerviewadapter.HeaderRecyclerView;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeSubFragmentNew extends BaseFragment implements HomeSubContract.View, View.OnClickListener {

    /**
     * These bound fields are filled by the binder when ButterKnife.bind runs in onCreateView, so
     * they are null before that and after unbind.
     */
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    HeaderRecyclerView recyclerView;
    @BindView(R.id.go_top)
    ImageView goTop;

    /**
     * Inflated in initView and added as the list header; it holds the four sort tabs and the
     * sub-category grid.
     */
    View headerView;

    private CustomLightClassicsHeader mClassicsHeader;

    //分页信息  
    private int page = 1;
    /**
     * page and pageSize are sent with every goods request; page starts at 1 so the first reply
     * takes the replace branch in setGoodslist.
     */
    private int pageSize = 10;
    private int totalCount = 0;

    //数据  
    private List<GoodBean2> goodBeans = new ArrayList<>();
    /**
     * Holds only the categories that pass the is_home == 2 filter in setCateData; the grid click
     * handler indexes into this same list by position, so it must match what the grid adapter
     * shows.
     */
    private List<HomeCateBean> fuliBeans = new ArrayList<>();
    //适配器  
    HomeSubTypeAdapter homeSubTypeAdapter;
    HomeGoodsRecyclerAdapter recyclerAdapter;

    private HomeSubContract.Presenter mPresenter;
    /**
     * Price sort direction for tab 4: starting at 1 means the first tap sends listType "2"; other
     * tabs never reset it, so returning to tab 4 continues the alternation.
     */
    int type = 1;
    /**
     * pid, isNew, field and listType are passed to each getGoodslist call; isNew is null on every
     * shown path, and field is set to "default" before the first request.
     */
    String pid = null;
    String isNew = null;
    String field = null;
    String listType = null;

    /**
     * With this constructor pid stays null, so onCreateView falls back to the value stored under
     * the key built from HomeFragment.lastLabelIndex.
     */
    public HomeSubFragmentNew() {
    }

    /**
     * pid is kept across recreation through onSaveInstanceState and onActivityCreated.
     */
    public HomeSubFragmentNew(String pid) {
        this.pid = pid;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, which is why the instanceof check in the
     * scroll listener passes.
     */
    RecyclerView.LayoutManager mLinearLayoutManager;
    CustomGridView typeCustomGridView;

    TextView typeTv1;
    TextView typeTv2;
    TextView typeTv3;
    TextView typeTv4;

    private View home_view;

    // 判断是否是在 加载更多
    boolean isLoadingMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        Log.i("Retrofit", "onCreateView");
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it.
        home_view = inflater.inflate(R.layout.home_sub_main_layout_new, container, false);
        // Binding must come before initView, which uses refreshLayout, recyclerView and goTop.
        ButterKnife.bind(this, home_view);
        initView();
        // The presenter is created after initView, so the scroll and refresh listeners check
        // mPresenter for null before calling it.
        mPresenter = new HomeSubPresenter(this);
        if (pid == null) {
            // Reads the stored id with "" as default; concatenating with "" turns whatever comes
            // back into a String.
            pid = SPUtils.get("HSF" + HomeFragment.lastLabelIndex, "") + "";
        }
        mPresenter.getCateData("0", pid);
        // Matches tab 1's sort so the first page and later scroll loads use the same ordering.
        field = "default";
        mPresenter.getGoodslist(isNew, field, listType, pid, page, pageSize);
        return home_view;
    }

    private void initView() {
        // Two columns laid out vertically, not reversed.
        mLinearLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器  
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerAdapter = new HomeGoodsRecyclerAdapter(goodBeans, getActivity());
        recyclerView.setAdapter(recyclerAdapter);

        // Inflated with no parent, so no layout params come from a container.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_sub, null);
        typeCustomGridView = headerView.findViewById(R.id.type_custom_gridView);

        typeTv1 = headerView.findViewById(R.id.type_tv1);
        typeTv2 = headerView.findViewById(R.id.type_tv2);
        typeTv3 = headerView.findViewById(R.id.type_tv3);
        typeTv4 = headerView.findViewById(R.id.type_tv4);

        typeTv1.setOnClickListener(this);
        typeTv2.setOnClickListener(this);
        typeTv3.setOnClickListener(this);
        typeTv4.setOnClickListener(this);

        // setCompoundDrawables draws nothing for a drawable without bounds, so the 6 x 13 dp
        // bounds are set first.
        Drawable drawable = getResources().getDrawable(R.mipmap.jiage_0);
        drawable.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        typeTv4.setCompoundDrawables(null, null, drawable, null);


        // The header is added after the goods adapter is set, so it sits above the goods rows.
        recyclerView.addHeaderView(headerView);

        // All item animations are cut to zero and change animations turned off, so replacing items
        // on refresh or append redraws at once without fades or moves.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Load-more threshold: the next page is requested when this many items remain past the
            // last fully visible one.
            private int minLeftItemCount = 10; //多少个item的时候开始加载更多

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int totalItemCount = layoutManager.getItemCount(); //总条目数量
                    //最后一个完整显示item位置
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

                    Log.i("bqt3", totalItemCount + "【位置】" + lastVisibleItem);
                    // The go-to-top button appears once the last fully visible position passes 3
                    // and hides again near the top.
                    if (lastVisibleItem > 3) {
                        goTop.setVisibility(View.VISIBLE);
                    } else {
                        goTop.setVisibility(View.GONE);
                    }
                    //判断滚动到底部
                    if (lastVisibleItem == (layoutManager.getItemCount() - 1)) {
                        //加载更多
                        onLoadMore();
                    } else {
                        //判断是否还剩几个item
                        if (totalItemCount > minLeftItemCount) {
                            // Example: with 25 items the next page is requested when the last
                            // fully visible position is 15 or 24; with 8 items any scroll event
                            // requests it, since the count does not exceed 10.
                            if (lastVisibleItem == (totalItemCount - minLeftItemCount)) {
                                //加载更多
                                onLoadMore();
                            }
                        } else {
                            //加载更多
                            onLoadMore();
                        }
                    }
                }
            }

            /**
             * 加载更多
             */
            private void onLoadMore() {
                // The gate is closed here and reopened only in setGoodslist, so further scroll
                // events do not request another page until the pending reply arrives.
                if (isLoadingMore) {
                    isLoadingMore = false;
                    // page is advanced before the request and sent with it, so the reply is
                    // appended rather than replacing the list.
                    page++;
                    if (mPresenter != null) {
                        mPresenter.getGoodslist(isNew, field, listType, pid, page, pageSize);
                    }
                    Log.i("bqt3", "【加载更多数据】");
                }
            }
        });
        // The detail page URL carries the URL-encoded goods name, its id, the token and the two
        // verification flags from UserData.
        recyclerAdapter.setListener(new HomeGoodAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 bean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                try {
                    // URLEncoder form-encodes, so spaces become "+"; UTF-8 is a charset every Java
                    // platform supports, so the catch is not reached in practice.
                    String name = URLEncoder.encode(bean.getName(), "UTF-8");
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title=" + name + "&id=" + bean.getId() + "&terminal=android&token=" +
                            UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        // SmartRefreshLayout needs a header to show pull-to-refresh; the footer is set although
        // its own load-more is switched off below.
        mClassicsHeader = new CustomLightClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and resetting page to 1 makes the next setGoodslist take the replace
                // branch instead of appending.
                if (goodBeans != null && goodBeans.size() > 0) {
                    goodBeans.clear();
                }
                page = 1;
                if (mPresenter != null) {
                    mPresenter.getGoodslist(isNew, field, listType, pid, page, pageSize);
                }
            }
        });

        // Paging is driven by the scroll listener above, not by the layout's own load-more
        // gesture.
        refreshLayout.setEnableLoadMore(false);

        refreshView();
    }

    @Override
    public void setGoodslist(List<GoodBean2> goodBeans, int all) {
        // Reopens the scroll gate for every reply, empty or not.
        isLoadingMore = true;
        // size counts only the newly received items; it is passed to the adapter along with the
        // whole list.
        int size = goodBeans == null ? 0 : goodBeans.size();
        if (goodBeans != null && goodBeans.size() > 0) {
            // Page 1 adopts the received list as the backing list; later pages append to it.
            if (page == 1) {
                this.goodBeans = goodBeans;
            } else {
                this.goodBeans.addAll(goodBeans);
            }
            // all is compared with the number of items held. Example with pageSize 10 and all =
            // 35: after page 1 there are 10 < 35, so loading continues; after page 4 there are 35
            // == 35, so no more data. all < 10 means one page holds everything.
            if (all < 10) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else if (this.goodBeans.size() < all) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            } else if (this.goodBeans.size() == all) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            // An empty or null reply ends refresh and marks no more data; an empty list replaces
            // the held one only when nothing is held yet.
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefresh();
            if (goodBeans != null && (this.goodBeans == null || this.goodBeans.size() <= 0)) {
                this.goodBeans = goodBeans;
            }
        }
        // The adapter is refreshed on every path with the current backing list.
        recyclerAdapter.refreshData(this.goodBeans, size);
    }

    @Override
    public void setCateData(List<HomeCateBean> list) {
        // Each call rebuilds the filtered list and installs a new adapter and click listener on
        // the grid.
        fuliBeans.clear();
        for (HomeCateBean bean : list) {
            if (bean.getIs_home() == 2) {
                fuliBeans.add(bean);
            }
        }
        homeSubTypeAdapter = new HomeSubTypeAdapter(getActivity(), fuliBeans);
        typeCustomGridView.setAdapter(homeSubTypeAdapter);
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                // The title uses the raw name, while the URL below uses the encoded one, falling
                // back to the raw name if encoding fails.
                intent.putExtra("title", "" + fuliBeans.get(position).getName());
                String name = fuliBeans.get(position).getName();
                try {
                    name = URLEncoder.encode(name, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // category1 is this fragment's pid and category2 the tapped sub-category's id.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodslist?title=" + name + "&category1=" + pid + "&category2=" + fuliBeans.get(position).getId() + "&terminal=android&token=" +
                        UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(HomeSubContract.Presenter presenter) {

    }


    /**
     * 轮播图加载器  
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions radius = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .placeholder(R.color.gray_bg)
                    .dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(imageView);
        }

        @Override
        public NiceImageView createImageView(Context context) {
            //自定义ImageView  
            NiceImageView imageView = new NiceImageView(getActivity());
            return imageView;
        }
    }


    @OnClick({R.id.go_top})
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The three arrow icons are rebuilt on each click with the same 6 x 13 dp bounds: jiage_0
        // goes on tab 4 whenever another tab is chosen, and jiage_1 and jiage_2 mark the two price
        // orders.
        Drawable drawable = getResources().getDrawable(R.mipmap.jiage_0);
        drawable.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.jiage_1);
        drawable1.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        Drawable drawable2 = getResources().getDrawable(R.mipmap.jiage_2);
        drawable2.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        // Each tab case highlights itself, greys the other three, resets the query fields to page
        // 1 and requests with literal values equal to those fields, so later scroll loads repeat
        // the same sort.
        switch (view.getId()) {
            case R.id.type_tv1:
                typeTv1.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_bg_15);

                typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv3.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv4.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv4.setCompoundDrawables(null, null, drawable, null);

                // Resetting the fields as well as passing literals keeps later scroll and refresh
                // requests on this sort.
                isNew = null;
                field = "default";
                listType = null;
                page = 1;
                mPresenter.getGoodslist(null, "default", null, pid, 1, pageSize);
                break;
            case R.id.type_tv2:
                typeTv1.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv2.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_bg_15);

                typeTv3.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv4.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv4.setCompoundDrawables(null, null, drawable, null);

                isNew = null;
                // Sort key for tab 2; listType stays null because only the price sort has a
                // direction.
                field = "score";
                listType = null;
                page = 1;
                mPresenter.getGoodslist(null, "score", null, pid, 1, pageSize);
                break;
            case R.id.type_tv3:
                typeTv1.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv3.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_bg_15);

                typeTv4.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                isNew = null;
                // Sort key for tab 3.
                field = "commission_rate";
                // As with the other tabs, page and listType are reset here.
                listType = null;
                page = 1;
                mPresenter.getGoodslist(null, "commission_rate", null, pid, 1, pageSize);
                typeTv4.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.type_tv4:
                typeTv1.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv3.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);

                typeTv4.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_bg_15);

                // These resets are overwritten below for listType; page is reset so the reply
                // replaces the list.
                field = "shop_price";
                listType = null;
                isNew = null;
                page = 1;

                // Toggle: type 1 sends listType "2" with jiage_2 and flips type to 2; the next tap
                // sends "1" with jiage_1 and flips back.
                if (type == 1) {
                    type = 2;
                    listType = "2";
                    page = 1;
                    mPresenter.getGoodslist(null, "shop_price", "2", pid, 1, pageSize);
                    typeTv4.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    type = 1;
                    listType = "1";
                    page = 1;
                    mPresenter.getGoodslist(null, "shop_price", "1", pid, 1, pageSize);
                    typeTv4.setCompoundDrawables(null, null, drawable1, null);
                }
                break;
            case R.id.go_top:
                // Position 0 is the header, so this scrolls back to the sort tabs.
                recyclerView.smoothScrollToPosition(0);
                break;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment recreated by the framework uses the no-arg constructor, so pid is saved here
        // to be read back in onActivityCreated.
        outState.putString("pid", pid);
        Log.i("Retrofit", "onSaveInstanceState" + pid);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i("Retrofit", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The framework calls onActivityCreated after onCreateView, so the first requests already
        // used the fallback pid; the restored value applies to later requests.
        if (savedInstanceState != null) {
            pid = savedInstanceState.getString("pid");
            Log.i("Retrofit", "onActivityCreated" + pid);
        }
    }

}
