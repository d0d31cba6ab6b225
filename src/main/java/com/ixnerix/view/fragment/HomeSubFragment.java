/*
 * Shows one category page of the home screen: a grid of sub-category labels and a paged product
 * grid. Both grids are filled by HomeSubPresenter through the callbacks setCateData and
 * setGoodslist. The sort tabs, pull-to-refresh and the scroll view's load-more all share the
 * filter fields isNew, field, listType and pid and the page counter. Every request reads these
 * fields, so each sort change sets page back to 1 before asking again. Tapping a product or a
 * sub-category opens WebviewActivity on a URL built from the item, the category id, and the
 * current user's token and verification flags.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.presenter.contract.home.HomeSubContract;
import com.ixnerix.presenter.imp.home.HomeSubPresenter;
import com.ixnerix.view.activity.SearchActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.home.HomeGoodAdapter;
import com.ixnerix.view.adapter.home.HomeSubTypeAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类子页面：分类标签与商品列表
 */
public class HomeSubFragment extends BaseFragment implements HomeSubContract.View {
    @BindView(R.id.type_custom_gridView)
    CustomGridView typeCustomGridView;
    @BindView(R.id.custom_gridView)
    CustomGridView customGridView;
    @BindView(R.id.type_tv1)
    TextView typeTv1;
    @BindView(R.id.type_tv2)
    TextView typeTv2;
    @BindView(R.id.type_tv3)
    TextView typeTv3;
    @BindView(R.id.type_tv4)
    TextView typeTv4;
    /**
     * This scroll view, not the refresh layout, detects the bottom of the list and drives
     * load-more; it also reports when the go-top button should show.
     */
    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.go_top)
    ImageView goTop;
    /**
     * The product adapter is created in initView over goodBeans. After that, setGoodslist passes
     * it the current list through refreshData.
     */
    HomeGoodAdapter adapter;
    HomeSubTypeAdapter homeSubTypeAdapter;
    private View home_view;
    private CustomLightClassicsHeader mClassicsHeader;
    private HomeSubContract.Presenter mPresenter;
    /**
     * The product list page number, starting at 1. setGoodslist replaces the list when page is 1
     * and appends to it otherwise.
     */
    private int page = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private List<GoodBean2> goodBeans = new ArrayList<>();
    private List<HomeCateBean> fuliBeans = new ArrayList<>();
    /**
     * Price-sort toggle state. It starts at 1, and each tap on the price tab flips it and picks
     * listType from the new value.
     */
    int type = 1;
    /**
     * Category id sent with every request and used as category1 in sub-category links. It stays
     * null unless the one-argument constructor sets it; otherwise it is read from SPUtils in
     * onCreateView or restored in onActivityCreated.
     */
    String pid = null;
    String isNew = null;
    /**
     * Sort field of the selected tab: default, score, commission_rate or shop_price. Load-more and
     * refresh reuse it.
     */
    String field=null;
    String listType=null;


    /**
     * The framework uses this no-argument constructor when it recreates the fragment. pid then
     * stays null until onCreateView or onActivityCreated fills it.
     */
    public HomeSubFragment() {

    }

    public HomeSubFragment(String id){
        pid = id;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("Retrofit","onCreateView");
        home_view = inflater.inflate(R.layout.home_sub_main_layout, container, false);
        // Binding must come before initView, because initView sets adapters and listeners on the
        // bound views.
        ButterKnife.bind(this,home_view);
        initView();

        // The price tab starts with the jiage_0 icon at 6 by 13 dp. The bounds must be set because
        // setCompoundDrawables draws a drawable at its own bounds.
        Drawable drawable = getResources().getDrawable(R.mipmap.jiage_0);
        drawable.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        typeTv4.setCompoundDrawables(null, null, drawable, null);

        // The presenter is created after initView, which is why the listeners set up there check
        // mPresenter for null before requesting.
        mPresenter = new HomeSubPresenter(this);
        if (pid==null){
            // Falls back to the value saved under HSF plus HomeFragment.lastLabelIndex. Appending
            // an empty string turns whatever SPUtils.get returns into a String.
            pid=SPUtils.get("HSF"+HomeFragment.lastLabelIndex,"")+"";
        }
        mPresenter.getCateData("0",pid);
        field="default";
        // Requests the first page with the default sort; isNew and listType are still null at this
        // point.
        mPresenter.getGoodslist(isNew,"default",listType,pid, page, pageSize);
        return home_view;

    }

    private void initView() {
        adapter = new HomeGoodAdapter(getActivity(), goodBeans);
        customGridView.setAdapter(adapter);
        // Looks up the tapped product through the goodBeans field when the tap happens, so it sees
        // the list that setGoodslist last stored.
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),WebviewActivity.class);
                intent.putExtra("title","详情");
                try {
                    // The name is URL-encoded as UTF-8 so spaces or ampersands in it do not break
                    // the query string.
                    String name = URLEncoder.encode(goodBeans.get(position).getName(), "UTF-8");
                    // The detail URL carries the product name and id, the android terminal flag,
                    // the user's token and the two verification flags from the current MineBean.
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title="+name + "&id=" + goodBeans.get(position).getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()+ "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()+"");;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(intent);

            }
        });
        // Builds the same detail intent as the grid item click, but the adapter passes the product
        // bean directly instead of a position.
        adapter.setListener(new HomeGoodAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 bean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),WebviewActivity.class);
                intent.putExtra("title","详情");
                try {
                    String name= URLEncoder.encode(bean.getName(), "UTF-8");
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title="+name + "&id=" + bean.getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()+ "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()+"");;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        homeScrollview.setCanLoadMore(true);
        homeScrollview.setOnLoadMoreListener(new ObservableScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                Log.i("Retrofit","监听滑动到底部");
                // page goes up before the request. From the first page, the call asks for page 2,
                // and setGoodslist then appends the result because page is no longer 1.
                page++;
                if(mPresenter!=null){
                    mPresenter.getGoodslist(isNew,field,listType,pid, page, pageSize);
                }
            }

            @Override
            public void onShow(boolean isShow) {
                // The scroll view decides when the go-top button is shown; this only switches its
                // visibility between VISIBLE and GONE.
                if (isShow){
                    goTop.setVisibility(View.VISIBLE);
                }else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted so it runs after any pending layout pass; fullScroll with
                // FOCUS_UP moves to the top.
                homeScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        homeScrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });


        mClassicsHeader = new CustomLightClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the current sort and category but starts again from page 1
                // with the list emptied.
                if (goodBeans != null && goodBeans.size() > 0) {
                    goodBeans.clear();
                }
                page = 1;
                if(mPresenter!=null){
                    mPresenter.getGoodslist(isNew,field,listType,pid, page, pageSize);
                }
            }
        });
        // The footer's load-more is turned off, so paging comes only from the scroll view
        // listener.
        refreshLayout.setEnableLoadMore(false);
        refreshView();
    }

    @Override
    public void refreshView() {
    }

    @OnClick({R.id.type_tv1, R.id.type_tv2, R.id.type_tv3, R.id.type_tv4})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        // Three price-arrow icons at 6 by 13 dp: jiage_0 for the three tabs that don't sort by
        // price, and jiage_1 or jiage_2 for the price tab depending on the toggle.
        Drawable drawable = getResources().getDrawable(R.mipmap.jiage_0);
        drawable.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.jiage_1);
        drawable1.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        Drawable drawable2 = getResources().getDrawable(R.mipmap.jiage_2);
        drawable2.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 6), ScreenUtils.dip2px(getActivity(), 13));
        switch (view.getId()) {
            case R.id.type_tv1: {
                // Each case marks its own tab with the selected color and background, greys the
                // other three, and then asks for page 1 with that tab's sort field.
                typeTv1.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_bg_15);
                typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv3.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv4.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv4.setCompoundDrawables(null, null, drawable, null);
                isNew = null;
                field="default";
                listType = null;
                page=1;
                // Passes literal values that match the fields just set, so a later load-more or
                // refresh continues the same sort.
                mPresenter.getGoodslist(null,"default",null,pid, 1, pageSize);
            }
            break;
            case R.id.type_tv2: {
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
                field="score";
                listType = null;
                page=1;
                mPresenter.getGoodslist(null,"score",null,pid, 1, pageSize);
            }
            break;
            case R.id.type_tv3: {
                typeTv1.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv3.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_bg_15);
                typeTv4.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                isNew = null;
                field="commission_rate";
                // Like the other tabs, page and listType are reset here before the request.
                listType = null;
                page=1;
                mPresenter.getGoodslist(null,"commission_rate",null,pid, 1, pageSize);
                typeTv4.setCompoundDrawables(null, null, drawable, null);
            }
            break;
            case R.id.type_tv4: {
                typeTv1.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv1.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv2.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv3.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                typeTv3.setBackgroundResource(R.drawable.shape_tab_hui_bg_15);
                typeTv4.setTextColor(getResources().getColor(R.color.tab_sel_color));
                typeTv4.setBackgroundResource(R.drawable.shape_tab_bg_15);

                field="shop_price";
                listType = null;
                isNew = null;
                page = 1;

                // 每次点击在两种价格排序之间切换
                if (type == 1) {
                    type = 2;

                    listType="2";
                    page = 1;
                    mPresenter.getGoodslist(null,"shop_price","2",pid, 1, pageSize);
                    typeTv4.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    type = 1;
                    listType="1";
                    page = 1;
                    mPresenter.getGoodslist(null,"shop_price","1",pid, 1, pageSize);
                    typeTv4.setCompoundDrawables(null, null, drawable1, null);
                }


            }
            break;
            case R.id.home_fragment_search: {
                if (ActivityUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("header", "around").putExtra("isEmployer", "1"));
                }
            }
        }
    }

    //设置商品数据
    @Override
    public void setGoodslist(List<GoodBean2> goodBeans, int totalCount) {
        // Trace with pageSize 10 and totalCount 25: page 1 stores 10 items, and since 10 is less
        // than 25, load-more stays open. Page 2 brings the list to 20. Page 3 brings it to 25,
        // which equals totalCount and ends with no more data.
        if (goodBeans != null && goodBeans.size() > 0) {
            if (page == 1) {
                // On the first page the returned list replaces the field rather than being copied,
                // so later pages append to that same list object.
                this.goodBeans = goodBeans;

            } else {
                this.goodBeans.addAll(goodBeans);
            }

            // When the total is under 10 the whole result fits in one page of pageSize 10, so
            // refreshing ends and the layout is marked as having no more data.
            if(totalCount<10){
                refreshLayout.finishRefreshWithNoMoreData();
            }else {
                if (this.goodBeans.size() < totalCount) {
                    //结束加载更多
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (this.goodBeans.size() == totalCount) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }
        } else {
            // An empty or null result ends the refresh and marks no more data. The existing list
            // is replaced only when it was itself empty, so load-more past the end keeps the items
            // already shown.
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefresh();
            if (this.goodBeans == null || this.goodBeans.size() <= 0) {
                this.goodBeans = goodBeans;
            }
        }

        // The adapter always receives the field's list, and the scroll view is told this load
        // finished whether or not items arrived.
        adapter.refreshData(this.goodBeans);
        homeScrollview.setLoadMoreComplete();
    }

    //分类标签数据
    @Override
    public void setCateData(List<HomeCateBean> beans) {
        // Rebuilds the label list on every call, keeping only categories whose getIs_home value is
        // 2. Input that matches none leaves the label grid empty.
        fuliBeans.clear();
        for (HomeCateBean bean:beans){
            if (bean.getIs_home()==2){
                fuliBeans.add(bean);
            }
        }
        // A new adapter and click listener are set on each call, replacing the previous ones.
        homeSubTypeAdapter = new HomeSubTypeAdapter(getActivity(), fuliBeans);

        typeCustomGridView.setAdapter(homeSubTypeAdapter);
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "" + fuliBeans.get(position).getName());
                try {
                    String name = URLEncoder.encode(fuliBeans.get(position).getName(), "UTF-8");
                    // The sub-category link sends the page's pid as category1 and the tapped
                    // label's id as category2, plus the same token and verification flags as the
                    // product links.
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodslist?title=" + name + "&category1=" + pid + "&category2=" + fuliBeans.get(position).getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()+ "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()+"");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(intent);

            }
        });

    }

    @Override
    public void setPresenter(HomeSubContract.Presenter presenter) {

    }

    //自定义banner的图片加载器
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
            // Center-crops the image and then rounds its corners by 20 pixels, showing the gray_bg
            // color until loading finishes; dontAnimate skips the fade-in.
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .placeholder(R.color.gray_bg)
                    .dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(imageView);
        }

        @Override
        public NiceImageView createImageView(Context context) {
            //自定义的圆角ImageView
            NiceImageView imageView = new NiceImageView(getActivity());
            return imageView;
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
        // Saves pid so a recreated fragment, built through the no-argument constructor, can get
        // its category back.
        outState.putString("pid",pid);
        Log.i("Retrofit","onSaveInstanceState"+pid);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i("Retrofit","onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so a restored pid reaches the later requests and links
        // rather than the first category and product requests made in onCreateView.
        if(savedInstanceState!=null){
            pid=savedInstanceState.getString("pid");
            Log.i("Retrofit","onActivityCreated"+pid);
        }
    }
}
