/*
 * Shows a welfare page with a banner, a category grid and a paged goods grid inside a scroll view
 * with pull-to-refresh. onCreateView binds the views and wires adapters and listeners through
 * initView, then creates the presenter and fires three requests whose results return through
 * setGoodslist, setBanner and setCategory. pageIndex is shared by the refresh listener, the
 * load-more listener and setGoodslist, which uses it to choose between replacing and appending
 * goods. Taps on goods, categories or banners open WebviewActivity with a URL that carries the
 * user's token and verification flags.
 */
package com.ixnerix.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.home.FuLiContract;
import com.ixnerix.presenter.imp.home.FuLiPresenter;
import com.ixnerix.view.activity.SearchActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.home.FuliTypeAdapter;
import com.ixnerix.view.adapter.home.HomeFuLiGoodAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of FuLiContract, so the presenter pushes data back by calling the set
 * methods below.
 */
public class FuliFragment extends BaseFragment implements FuLiContract.View {


    //-------------------福利界面-------------------
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;
    @BindView(R.id.custom_gridView)
    CustomGridView customGridView;
    @BindView(R.id.home_fragment_search)
    TextView homeFragmentSearch;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.type_custom_gridView)
    CustomGridView typeCustomGridView;
    @BindView(R.id.top)
    LinearLayout top;


    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View home_view;
    HomeFuLiGoodAdapter adapter;
    FuliTypeAdapter fuliTypeAdapter;

    private FuLiContract.Presenter presenter;

    /**
     * One-based page number: reset to 1 on pull-to-refresh and increased by one before each
     * load-more request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Overwritten with the total each goods response reports.
     */
    private int totalCount = 0;
    /**
     * The reference is replaced on page 1 and appended to on later pages, so the adapter is always
     * handed the current list through refreshData.
     */
    private List<GoodBean2> goodBeans = new ArrayList<>();
    /**
     * Shared with fuliTypeAdapter and rebuilt in place by setCategory.
     */
    private List<HomeCateBean> fuliBeans = new ArrayList<>();
    private List<BannerBean> banners=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        home_view = inflater.inflate(R.layout.home_fuli_layout, container,
                false);
        // Binding must come before initView, because initView touches every bound view.
        ButterKnife.bind(this, home_view);
        initView();
        // The presenter is created after initView, which is why the listeners check it for null
        // before using it.
        presenter = new FuLiPresenter(this);
        // First page request; pageIndex is 1 here, so the response replaces the empty goods list.
        presenter.getGoodslist(pageIndex, pageSize);
        presenter.getHomeBanner("WELFARE_BANNER_AD");
        presenter.getCategory("7",null);
        return home_view;
    }

    private void initView() {
        // Empties the category list before fuliTypeAdapter is built around it.
        fuliBeans.clear();
        adapter = new HomeFuLiGoodAdapter(getActivity(), goodBeans);
        fuliTypeAdapter = new FuliTypeAdapter(getActivity(), fuliBeans);
        customGridView.setAdapter(adapter);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Opens the goods detail page, for example id 42 gives BASE_LOAD_URL +
        // "welfare/goodsinfo?id=42&terminal=android&token=..." followed by both verification
        // flags.
        adapter.setListener(new HomeFuLiGoodAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 goodBean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("goodId", goodBean.getId());
                // Reads getMineBean() directly, so UserData must already hold the user's profile
                // when a good is tapped.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + goodBean.getId() + "&terminal=android" +
                        "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() +
                        "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
        //---------------------分类---------------------
        typeCustomGridView.setAdapter(fuliTypeAdapter);
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Builds the same detail URL as the goods listener but without the goodId extra;
        // setCategory later swaps this adapter for a new one.
        fuliTypeAdapter.setListener(new FuliTypeAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 categoryBean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + categoryBean.getId() + "&terminal=android" +
                        "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() +
                        "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
        //---------------------刷新加载---------------------
        refreshView();
        // Enables the scroll view's bottom-reached callback that drives paging.
        homeScrollview.setCanLoadMore(true);
        homeScrollview.setOnLoadMoreListener(new ObservableScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("Retrofit", "监听滑动到底部");
                // Incrementing before the request makes setGoodslist see pageIndex above 1 and
                // append, e.g. page 1 holding 10 items plus page 2 gives 20.
                pageIndex++;
                if (presenter != null) {
                    presenter.getGoodslist(pageIndex, pageSize);
                }
            }

            @Override
            public void onShow(boolean isShow) {
                // The scroll view reports whether the go-top button should show, and this maps
                // that to VISIBLE or GONE.
                if (isShow) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the scroll until pending layout on the scroll view has run.
                homeScrollview.post(new Runnable() {
                    //滚到顶部
                    @Override
                    public void run() {
                        homeScrollview.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        //设置进度条颜色变化
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        //设置进度条背景颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        //设置刷新监听器
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next setGoodslist replace the list instead of
                // appending.
                pageIndex = 1;
                if (presenter != null) {
                    presenter.getGoodslist(pageIndex, pageSize);
                }
            }
        });
    }

    @Override
    public void refreshView() {

    }


    /**
     * Only the search field is bound here; it opens SearchActivity with the welfare header.
     */
    @OnClick({R.id.home_fragment_search})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_fragment_search:
                // The search screen opens only when ActivityUtils.isFastClick() returns true.
                if (ActivityUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), SearchActivity.class)
                            .putExtra("header", "welfare")
                            .putExtra("isEmployer", "1"));
                }
                break;
        }
    }

    /**
     * Left empty; the presenter is instead assigned directly in onCreateView.
     */
    @Override
    public void setPresenter(FuLiContract.Presenter presenter) {

    }

    @Override
    public void setGoodslist(List<GoodBean2> goodslist, int totalCount) {
        // Stops the pull-to-refresh spinner once any page arrives.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A null result is treated as empty, so page 1 clears the grid and later pages add
        // nothing.
        if (goodslist == null) {
            goodslist = new ArrayList<>();
        }
        this.totalCount = totalCount;
        // pageIndex decides the mode: 1 after a refresh or first load replaces, anything higher
        // appends.
        if (pageIndex == 1) {
            this.goodBeans = goodslist;
        } else {
            this.goodBeans.addAll(goodslist);
        }
        adapter.refreshData(this.goodBeans);
        // Tells the scroll view the load finished so it can fire onLoadMore again.
        homeScrollview.setLoadMoreComplete();
    }

    @Override
    public void setBanner(List<BannerBean> list) {
        // A null or empty list hides the banner and leaves the previous listener and images
        // untouched.
        if (list == null || list.size() == 0) {
            ViewUtil.setGone(banner);
            return;
        }
        ViewUtil.setVisible(banner);
        this.banners = list;
        List<String> imageUrls = new ArrayList<>();
        // Image URLs keep the same order as banners, so the click position below indexes the
        // matching BannerBean.
        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(banners.get(i).getAd_image());
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banners without a link do nothing when tapped.
                if (!Utils.isEmpty(banners.get(position).getUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", banners.get(position).getUrl());
                    startActivity(intent);
                }

            }
        });
        // Uses the inner loader so each slide is loaded through Glide.
        banner.setImages(imageUrls).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    public void setCategory(List<HomeCateBean> categoryBeans) {
        // Rebuilds the grid with a synthetic first entry of id 0, then keeps only categories whose
        // is_home equals 2; input with is_home values 2, 1, 2 gives three entries: the synthetic
        // one, the first and the third.
        fuliBeans.clear();
        HomeCateBean bean = new HomeCateBean();
        bean.setId(0);
        bean.setName("所有商品");
        fuliBeans.add(bean);
        for (HomeCateBean c : categoryBeans) {
            if (c.getIs_home() == 2) {
                fuliBeans.add(c);
            }
        }
        // A fresh adapter replaces the one from initView, so category taps are now handled by the
        // item click listener below.
        fuliTypeAdapter = new FuliTypeAdapter(getActivity(), fuliBeans);
        typeCustomGridView.setAdapter(fuliTypeAdapter);
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "" + fuliBeans.get(position).getName());
                // Opens the goods list for the tapped category with its name URI-encoded as the
                // title and its id as category1, so the synthetic first entry sends category1=0.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodslist?title=" + Uri.encode(fuliBeans.get(position).getName()) + "&category1=" + fuliBeans.get(position).getId() + "&terminal=android" +
                        "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() +
                        "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
    }


    /**
     * 自定义轮播图片的ImageLoader
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Loads the path's string form through the application context, showing home_nodata both
         * while loading and on error, with no fade animation.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context.getApplicationContext()).load(path.toString()).error(R.mipmap.home_nodata)
                    .placeholder(R.mipmap.home_nodata).dontAnimate().into(imageView);
        }

        /**
         * Supplies the view each banner slide uses, built from the fragment's activity rather than
         * the passed context.
         */
        @Override
        public NiceImageView createImageView(Context context) {
            //圆角imageview
            NiceImageView imageView = new NiceImageView(getActivity());
            return imageView;
        }
    }
    /**
     * Only forwards to the base class; pause and resume add no behaviour of their own here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
