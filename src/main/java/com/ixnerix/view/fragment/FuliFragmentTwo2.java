/*
 * Shows a welfare home screen: a pull-to-refresh, two-column goods grid whose header holds an ad
 * banner and a category grid, plus top-bar buttons that open web pages, search or a QR scanner.
 * onCreateView binds the views, builds the list in initView, then asks FuLiPresenter for goods
 * page 1, the banner and the categories. The presenter answers through setGoodslist, setBanner and
 * setCategory. pageIndex, isLoadingMore and goodBeans are shared by the scroll listener, the
 * refresh listener and setGoodslist, which together run paging. Most taps build a WebviewActivity
 * URL from HttpKey.BASE_LOAD_URL plus the user's token and two verification flags from UserData.
 */
package com.ixnerix.view.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.ScanAndLoginActivity;
import com.ixnerix.view.adapter.home.FuliTypeAdapter;
import com.ixnerix.view.adapter.home.HomeFuLiGoodsRecyclerAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.headerviewadapter.HeaderRecyclerView;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.zbar.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页福利
 */
public class FuliFragmentTwo2 extends BaseFragment implements FuLiContract.View {
    /**
     * Request code passed to the scanner in onViewClicked and matched in onActivityResult to pick
     * out its result.
     */
    private static final int REQUEST_CODE_SCAN = 1102;
    @BindView(R.id.recycler)
    HeaderRecyclerView recyclerView;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.qiandao_img)
    ImageView qiandao_img;
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    @BindView(R.id.home_fragment_search)
    TextView homeFragmentSearch;
    /**
     * Page to ask for next, counted from 1; the scroll listener increments it and a
     * pull-to-refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Items per page; setGoodslist compares totals against the same figure, 10.
     */
    private int pageSize = 10;
    private View home_view;
    private HomeFuLiGoodsRecyclerAdapter adapter;
    private FuLiContract.Presenter presenter;
    private FuliTypeAdapter fuliTypeAdapter;
    private int totalCount = 0;
    /**
     * Goods gathered across pages and handed to the adapter; a refresh clears it, and setGoodslist
     * may replace the reference while it is empty.
     */
    private List<GoodBean2> goodBeans = new ArrayList<>();
    private List<HomeCateBean> fuliBeans = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();

    @Override
    public void setPresenter(FuLiContract.Presenter presenter) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.fragment_fuli_two2, container, false);
        // Binding must come before initView, which uses the bound recycler, refresh layout and
        // goTop fields.
        ButterKnife.bind(this, home_view);

        initView();
        // The presenter is created after initView, so the listeners installed there check it for
        // null before use.
        presenter = new FuLiPresenter(this);
        // Three independent requests; each answer arrives through the matching set method.
        presenter.getGoodslist(pageIndex, pageSize);
        presenter.getHomeBanner("WELFARE_BANNER_AD");
        presenter.getCategory("7", null);

        return home_view;
    }


    View headerView;
    CustomGridView typeCustomGridView;
    Banner banner;

    private void initView() {
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns; GridLayoutManager is a LinearLayoutManager, so the instanceof check in the
        // scroll listener passes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeFuLiGoodsRecyclerAdapter(goodBeans, getActivity());

        // The header carries the banner and the category grid and scrolls with the goods as the
        // recycler's header view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_fuli, null);
        banner = headerView.findViewById(R.id.banner);
        typeCustomGridView = headerView.findViewById(R.id.type_custom_gridView);
        fuliTypeAdapter = new FuliTypeAdapter(getActivity(), fuliBeans);
        typeCustomGridView.setAdapter(fuliTypeAdapter);

        // Does nothing on click; setCategory replaces it with a listener that opens the tapped
        // category.
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);
        // Zero durations and no change animations keep the grid still each time the adapter is
        // refreshed with a new page.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Distance from the end, in items, at which the next page is fetched early.
            private int minLeftItemCount = 10;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = manager.getItemCount();
                    int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                    // The back-to-top button appears once the last fully visible position passes
                    // 3.
                    if (lastPosition > 3) {
                        goTop.setVisibility(View.VISIBLE);
                    } else {
                        goTop.setVisibility(View.GONE);
                    }
                    // A page is requested when the last item is fully visible, or when there are
                    // more than minLeftItemCount items and the last fully visible position is
                    // exactly that many before the end; with 30 items, position 20 triggers it.
                    // With 10 or fewer items every scroll event asks, and the isLoadingMore gate
                    // drops the repeats.
                    if (lastPosition == manager.getItemCount() - 1) {
                        onLoadMore();
                    } else {
                        if (itemCount > minLeftItemCount) {
                            if (lastPosition == (itemCount - minLeftItemCount)) {
                                onLoadMore();
                            }
                        } else {
                            onLoadMore();
                        }
                    }
                }
            }

            // isLoadingMore true means no page request is outstanding; clearing it here blocks
            // further requests until setGoodslist sets it back.
            private void onLoadMore() {
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageIndex++;
                    if (presenter != null) {
                        presenter.getGoodslist(pageIndex, pageSize);
                    }
                    Log.i("bqt3", "【加载更多数据】");
                }
            }
        });

        adapter.setListener(new HomeFuLiGoodsRecyclerAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 bean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("goodId", bean.getId());
                // Opens the goods detail page; the query carries the goods id, terminal, token and
                // both verification flags, and the id is also passed as its own extra.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + bean.getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
        // Same detail page for goods chosen through the category adapter, without the separate
        // goodId extra.
        fuliTypeAdapter.setListener(new FuliTypeAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 bean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + bean.getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }
        });
        refreshView();
        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging, reloads the header data, and empties the list before asking for
                // page 1 so the answer is not appended to the old pages.
                pageIndex = 1;
                isMore = false;
                if (presenter != null) {
                    presenter.getHomeBanner("WELFARE_BANNER_AD");
                    presenter.getCategory("7", null);
                    if (goodBeans != null && goodBeans.size() > 0) {
                        goodBeans.clear();
                    }
                    presenter.getGoodslist(pageIndex, pageSize);
                }
            }
        });
        // The layout's own load-more is off; paging runs only through the scroll listener above.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Gate shared by onLoadMore and setGoodslist; onLoadMore clears it and setGoodslist sets it
     * again.
     */
    boolean isLoadingMore = true;

    @OnClick({R.id.fenlei_img, R.id.go_top, R.id.home_fragment_search, R.id.qiandao_img, R.id.qrcode_img})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fenlei_img:
                // The category and sign-in pages use the same token and verification query as the
                // detail pages.
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "分类");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/category?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.qiandao_img:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "签到");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/sign?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.go_top:
                // Scrolls back to position 0, where the header sits.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.qrcode_img:
                // Proceeds only when isFastClick returns true; without a token the user is sent to
                // login instead of the scanner.
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.home_fragment_search:
                if (ActivityUtils.isFastClick()) {
                    // Search opens with a welfare header extra and isEmployer set to "1".
                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("header", "welfare").putExtra("isEmployer", "1"));
                }
                break;
        }
    }


    @Override
    public void refreshView() {

    }

    /**
     * Set to false on refresh; setGoodslist updates the refresh layout's no-more-data state only
     * while it is false.
     */
    private boolean isMore = false;

    @Override
    public void setGoodslist(List<GoodBean2> data, int totalCount) {
        // An empty page that comes while a load-more is still out may answer it, so it ends no refresh.
        boolean loadMorePending = !isLoadingMore;
        // Reopens the load-more gate for every answer, empty or not.
        isLoadingMore = true;
        int size = data == null ? 0 : data.size();
        // A non-empty page is appended. The totalCount parameter, not the field, decides the
        // footer: below 10 there is no more data. With a total of 25, pages of 10 leave 10 and
        // then 20 below it, so more stays enabled, and the third page reaching 25 marks no more
        // data. An accumulated count above the total changes nothing.
        if (data != null && data.size() > 0) {
            goodBeans.addAll(data);
            if (!isMore) {
                if (totalCount < 10) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    if (goodBeans.size() < totalCount) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setNoMoreData(false);//设置是否开启没有更多数据,boolean enabled = false
                        refreshLayout.finishRefresh();
                    } else if (goodBeans.size() == totalCount) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            }
        } else {
            // An empty answer while the list is empty adopts the returned list object as
            // goodBeans.
            if (data != null && (goodBeans == null || goodBeans.size() <= 0)) {
                goodBeans = data;
            }
            if (!loadMorePending) {
                refreshLayout.finishRefresh();
            }
        }
        // Passes the whole list and the number of items in this answer, which is 0 when data is
        // null or empty.
        adapter.refreshData(goodBeans, size);
    }

    @Override
    public void setBanner(List<BannerBean> data) {
        // Null or empty data hides the banner; otherwise the list is kept so click positions map
        // back to their ads.
        if (data != null && data.size() != 0) {
            ViewUtil.setVisible(banner);
            banners = data;
            List<String> imgList = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                imgList.add(banners.get(i).getAd_image());
            }
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Ads with an empty URL ignore taps.
                    if (!Utils.isEmpty(banners.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            });
            banner.setImages(imgList).setImageLoader(new GlideImageLoader()).start();
        } else {
            ViewUtil.setGone(banner);
        }
    }

    @Override
    public void setCategory(List<HomeCateBean> data) {
        // Rebuilds the list with an added first entry, id 0, for all goods, followed only by the
        // categories whose is_home equals 2; data is iterated directly, so it must not be null.
        fuliBeans.clear();
        HomeCateBean bean = new HomeCateBean();
        bean.setId(0);
        bean.setName("所有商品");
        fuliBeans.add(bean);
        for (HomeCateBean cate : data) {
            if (cate.getIs_home() == 2) {
                fuliBeans.add(cate);
            }
        }
        // A fresh adapter and click listener replace the ones from initView on every call.
        fuliTypeAdapter = new FuliTypeAdapter(getActivity(), fuliBeans);
        typeCustomGridView.setAdapter(fuliTypeAdapter);
        typeCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", fuliBeans.get(position).getName() + "");
                // Opens the category's goods list; the name is URL-encoded for the title parameter
                // and the id goes in category1, so the first entry sends 0.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodslist?title=" + Uri.encode(fuliBeans.get(position).getName()) + "&category1=" + fuliBeans.get(position).getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
            }

        });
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
     * Banner loader: fetches the string form of each image path with Glide through the application
     * context, showing home_nodata while loading and on error, with no fade.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context.getApplicationContext()).load(path.toString())
                    .error(R.mipmap.home_nodata).placeholder(R.mipmap.home_nodata)
                    .dontAnimate().into(imageView);
        }


        @Override
        public NiceImageView createImageView(Context context) {
            // Image views for the banner are NiceImageView instances built on the fragment's
            // activity.
            NiceImageView niceImageView = new NiceImageView(getActivity());
            return niceImageView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan for REQUEST_CODE_SCAN with returned data is handled; any other
        // result is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("extra_string");
                Log.i("retrofit", result);
                // A result with a comma goes to ScanAndLoginActivity, with the text before the
                // first comma as type and the next field as sign. The -1 limit keeps a trailing
                // empty field, so "a," gives sign "" instead of failing on a missing index.
                if (!Utils.isEmpty(result) && result.contains(",")) {
                    Intent intent = new Intent(getActivity(), ScanAndLoginActivity.class);
                    intent.putExtra("type", result.split(",")[0]);
                    intent.putExtra("sign", result.split(",", -1)[1]);
                    startActivity(intent);
                } else if (!Utils.isEmpty(result) && result.startsWith(HttpKey.O2O_LOAD_URL+"wap.php")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", result);
                    startActivity(intent);
                }
            }
        }
    }

}
