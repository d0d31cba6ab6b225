/*
 * Shows a welfare-goods screen with three parts: a banner carousel, a category grid, and a
 * two-column goods grid inside a scroll view, with pull-to-refresh and scroll-to-bottom paging.
 * onCreateView binds the views, wires adapters and listeners in initView, then creates the
 * presenter and fires the goods, banner and category requests. The results come back through
 * setGoodslist, setBanner and setCategory. The fields pageIndex, isMore, totalNumber and goodBeans
 * are shared between the refresh listener, the load-more listener and setGoodslist. Tapping a
 * good, category or banner opens WebviewActivity with a URL built from HttpKey.BASE_LOAD_URL plus
 * the user's token and verification flags.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.ixnerix.view.adapter.home.HomeFuLiGoodsRecyclerAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FuliFragmentTwo extends BaseFragment implements FuLiContract.View {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.type_custom_gridView)
    CustomGridView typeCustomGridView;
    @BindView(R.id.home_fragment_search)
    TextView homeFragmentSearch;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.top)
    LinearLayout top;
    private View home_view;
    private FuLiContract.Presenter presenter;
    /**
     * One-based page counter, reset to 1 by pull-to-refresh and incremented only when onLoadMore
     * finds rows still unloaded.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    private HomeFuLiGoodsRecyclerAdapter adapter;
    private FuliTypeAdapter fuliTypeAdapter;
    private List<GoodBean2> goodBeans = new ArrayList<>();
    private List<HomeCateBean> fuliBeans = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();
    /**
     * True while the pending goods result comes from a load-more request, which makes setGoodslist
     * skip finishing the refresh header; pull-to-refresh sets it back to false.
     */
    private boolean isMore = false;
    /**
     * Server-reported total from the latest setGoodslist, read by onLoadMore to decide whether
     * another page exists.
     */
    long totalNumber = 0;
    boolean sIsScrolling = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.fragment_fuli_two, container, false);
        ButterKnife.bind(this, home_view);
        // initView uses the bound views, so it must run after ButterKnife.bind; the presenter is
        // created afterwards, which is why the listeners check it for null.
        initView();
        presenter = new FuLiPresenter(this);
        //请求商品数据
        presenter.getGoodslist(pageIndex, pageSize);
        //请求福利广告轮播图
        presenter.getHomeBanner("WELFARE_BANNER_AD");
        //请求分类
        presenter.getCategory("7", null);
        return home_view;
    }

    private void initView() {
        // The grid is laid out inside the outer ObservableScrollView and moves with it instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        adapter = new HomeFuLiGoodsRecyclerAdapter(goodBeans, getActivity());
        recyclerView.setAdapter(adapter);
        // Zero durations plus disabled change animations make appended pages and refreshed items
        // appear without item animations.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setListener(new HomeFuLiGoodsRecyclerAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 goodListBean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("goodId", goodListBean.getId());
                // The detail URL carries the good's id, a fixed android terminal value, the
                // session token and the user's two verification flags; getMineBean() is
                // dereferenced here, so it must be non-null whenever a good is tapped.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + goodListBean.getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());

                startActivity(intent);
            }
        });
        fuliTypeAdapter = new FuliTypeAdapter(getActivity(), fuliBeans);
        typeCustomGridView.setAdapter(fuliTypeAdapter);
        // The grid starts with no click action; setCategory later replaces both the adapter and
        // this listener.
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        fuliTypeAdapter.setListener(new FuliTypeAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 goodListBean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                // Same detail URL as the goods grid, but this intent carries no goodId extra.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + goodListBean.getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());

                startActivity(intent);
            }
        });
        refreshView();
        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1 and marks the next goods result as a fresh
                // load, so setGoodslist finishes the refresh header.
                pageIndex = 1;
                isMore = false;
                if (presenter != null) {
                    presenter.getHomeBanner("WELFARE_BANNER_AD");
                    presenter.getCategory("7", null);
                    // Clearing before requesting page 1 makes setGoodslist compute a start index
                    // of 0, so the reloaded page replaces the old rows instead of being appended.
                    if (goodBeans != null && goodBeans.size() > 0) {
                        goodBeans.clear();
                    }
                    presenter.getGoodslist(pageIndex, pageSize);
                }
            }
        });
        // The refresh layout's own load-more is turned off; paging is driven by the scroll view's
        // bottom callback below.
        refreshLayout.setEnableLoadMore(false);
        homeScrollview.setCanLoadMore(true);
        homeScrollview.setOnLoadMoreListener(new ObservableScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isMore = true;
                // Example: with pageIndex 2, pageSize 10 and totalNumber 25, 20 < 25, so page 3 is
                // requested; on the next call 30 < 25 fails and nothing is requested, although
                // isMore is still set to true.
                if (pageIndex * pageSize < totalNumber) {
                    pageIndex++;
                    Log.i("Retrofit1", pageIndex * pageSize + "监听滑动到底部" + totalNumber);
                    if (presenter != null) {
                        presenter.getGoodslist(pageIndex, pageSize);
                    }
                }
            }

            @Override
            public void onShow(boolean isShow) {
                if (isShow) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting the scroll queues it on the view's message queue, and
                // fullScroll(FOCUS_UP) then jumps to the top of the scroll view.
                homeScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        homeScrollview.fullScroll(View.FOCUS_UP);
                    }
                });

            }
        });
    }

    @OnClick({R.id.home_fragment_search})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_fragment_search:
                // The search screen starts only when ActivityUtils.isFastClick() returns true; the
                // extras open it in the welfare context.
                if (ActivityUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("header", "welfare").putExtra("isEmployer", "1"));
                }
                break;
        }
    }

    @Override
    public void setPresenter(FuLiContract.Presenter presenter) {

    }

    @Override
    public void setGoodslist(List<GoodBean2> goodBeans, int total) {
        // The total is stored before anything else, so the next onLoadMore compares against the
        // newest count.
        totalNumber = total;
        // Size before appending; for example, 10 after the first page. The adapter receives it
        // together with the full list.
        int start = this.goodBeans == null ? 0 : this.goodBeans.size();
        if (goodBeans != null && goodBeans.size() > 0) {
            this.goodBeans.addAll(goodBeans);
            if (!isMore) {
                // A total below 10 fits in one page, so the refresh ends with no more data.
                if (total < 10) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else if (this.goodBeans.size() < total) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (this.goodBeans.size() == total) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }

        } else {
            if (this.goodBeans == null || this.goodBeans.size() <= 0) {
                this.goodBeans = goodBeans;
            }
            // An empty result on a fresh load ends the refresh with no more data; an empty
            // load-more result leaves the header alone.
            if (!isMore) {
                refreshLayout.finishRefreshWithNoMoreData();
            }

        }
        adapter.refreshData(this.goodBeans, start);
        // Runs after every goods result, empty or not, to tell the scroll view that the load has
        // finished.
        homeScrollview.setLoadMoreComplete();
    }

    @Override
    public void setBanner(List<BannerBean> bannerBeans) {
        // A null or empty list hides the banner rather than showing an empty carousel.
        if (bannerBeans == null || bannerBeans.size() == 0) {
            ViewUtil.setGone(banner);
        } else {
            ViewUtil.setVisible(banner);
            // The list is kept so the click listener can read the entry at the tapped position.
            banners = bannerBeans;

            List<String> list = new ArrayList<>();

            //设置图片集合
            for (int i = 0; i < banners.size(); i++) {
                // Image URLs are added in the same order as banners, so a click position indexes
                // the matching BannerBean.
                list.add(banners.get(i).getAd_image());
            }
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Tapping a banner without a URL does nothing.
                    if (!Utils.isEmpty(banners.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            });
            banner.setImages(list)
                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    //banner设置方法全部调用完毕时最后调用
                    .start();
        }

    }

    @Override
    public void setCategory(List<HomeCateBean> fuli_category) {
        // The list is cleared first so that a pull-to-refresh rebuilds it instead of duplicating
        // entries.
        fuliBeans.clear();
        // Fixed first entry with id 0 and an all-goods label; it always sits at index 0.
        HomeCateBean homeCateBean = new HomeCateBean();
        homeCateBean.setId(0);
        homeCateBean.setName("所有商品");
        fuliBeans.add(homeCateBean);
        for (HomeCateBean bean : fuli_category) {
            // Only categories whose is_home is 2 are kept; for example, inputs with is_home 1, 2
            // and 2 produce a grid of the all-goods entry plus two categories.
            if (bean.getIs_home() == 2) {
                fuliBeans.add(bean);
            }
        }
        // The new adapter gets no setListener call; taps on categories are handled by the grid's
        // item click listener set below.
        fuliTypeAdapter = new FuliTypeAdapter(getActivity(), fuliBeans);
        typeCustomGridView.setAdapter(fuliTypeAdapter);
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "" + fuliBeans.get(i).getName());
                // The category name is URI-encoded because it goes into the query string as free
                // text; the all-goods entry sends category1=0, and the grid position must match
                // the index in fuliBeans.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodslist?title=" + Uri.encode(fuliBeans.get(i).getName()) + "&category1=" + fuliBeans.get(i).getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
    }


    @Override
    public void refreshView() {
    }


    /**
     * Banner image loader: each path is loaded as a string through Glide, with home_nodata shown
     * while loading and on error, and with no fade-in animation.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            RequestOptions.bitmapTransform(new RoundedCorners(8));
            // Using the application context ties the Glide request to the application's lifecycle
            // rather than to this fragment's.
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .error(R.mipmap.home_nodata).placeholder(R.mipmap.home_nodata).dontAnimate()
                    .into(imageView);
        }

        @Override
        public NiceImageView createImageView(Context context) {
            // The banner builds each slide from this view, so every slide is a NiceImageView,
            // created from the fragment's activity rather than the passed context.
            NiceImageView imageView = new NiceImageView(getActivity());
            return imageView;
        }
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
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
