/*
 * Builds the home tab's first page: a two-column product grid topped by a header view that holds
 * shortcut icons, an ad banner, a notice switcher and a ticking figure. The fragment implements
 * HomeSubOneContract.View. It creates HomeSubOnePresenter in initView, asks it for banner,
 * time-banner, index and goods-page data, and renders whatever is handed to callbacks such as
 * setBanner, setGoodslist, setIndex and setBuyerSharing. Goods pages pile up in goodBeans, with
 * pageIndex and isLoadingMore shared between the scroll listener, pull-to-refresh and
 * setGoodslist. Two daemon timers live from onCreateView to onDestroyView: one refetches the
 * figure every ten minutes, the other redraws it on the main thread every two seconds. Every
 * header tap goes through one onClick switch that opens a web page, a search screen, login or a
 * toast.
 */
package com.ixnerix.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeBean;
import com.ixnerix.model.entity.home.IndexBean;
import com.ixnerix.model.entity.home.TimeBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.home.HomeSubOneContract;
import com.ixnerix.presenter.imp.home.HomeSubOnePresenter;
import com.ixnerix.view.activity.TaobaoSearchActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.adapter.home.CateListAdapter;
import com.ixnerix.view.adapter.home.HomeGoodAdapter;
import com.ixnerix.view.adapter.home.HomeGoodsRecyclerAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.headerviewadapter.HeaderRecyclerView;
import com.ixnerix.view.wighet.CustomTextSwitcher;
import com.ixnerix.view.wighet.CustomWhiteClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the contract's view and as the single click listener for every header shortcut.
 */
public class HomeSubOneFragmentNew2 extends BaseFragment implements HomeSubOneContract.View, View.OnClickListener {


    /**
     * Bound by ButterKnife in onCreateView; holds the goods grid with headerView added above the
     * items.
     */
    @BindView(R.id.recycler)
    HeaderRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown once the last fully visible grid position passes 3; onClick handles R.id.go_top by
     * scrolling back to position 0.
     */
    @BindView(R.id.go_top)
    ImageView goTop;
    /**
     * The only adapter set on the grid; it starts with the goodBeans reference and is refreshed
     * through refreshData.
     */
    private HomeGoodsRecyclerAdapter recyclerAdapter;
    private HomeGoodAdapter adapter;
    private CateListAdapter cateAdapter;
    /**
     * Stays null until initView builds it, which is why the timer tasks and scroll loader check it
     * first.
     */
    private HomeSubOneContract.Presenter mPresenter;

    View headerView;
    /**
     * Pull-to-refresh resets this to 1 and each onLoadMore adds one before requesting.
     */
    private int pageIndex = 1;//首页商品列表请求页数
    private int pageSize = 10;//首页商品列表请求每页商品数量
    /**
     * Only setHomeData writes this; setGoodslist decides paging from its own totalCount parameter
     * instead.
     */
    private int totalCount = 0;//商品总数
    /**
     * Cleared on pull-to-refresh, appended by setGoodslist, and handed whole to the adapter after
     * every page.
     */
    private List<GoodBean2> goodBeans = new ArrayList<>();
    private List<TimeBean> allTimes = new ArrayList<>();
    private List<HomeBean.TbCategoryBean> cats = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();
    private Timer timer;
    private TimerTask timertask;
    private int selectTimeIndex = 0;//首页当前时间选择下标
    Banner banner;
    CustomTextSwitcher marqueeView;
    TextView gxzsTv;
    private CustomWhiteClassicsHeader mClassicsHeader;

    /**
     * A cancelled Timer cannot schedule again, so onCreateView cancels this one and builds a fresh
     * daemon timer that will not keep the process alive.
     */
    private Timer gxzsTimer10 = new Timer(true);//爆单速递定时器，10分钟刷新一次
    private Timer gxzsTimer2 = new Timer(true);//爆单速递定时器，2秒刷新一次的假数据定时器
    /**
     * Stays null until the first setBuyerSharing, so task2 sends no redraw before a real value
     * exists.
     */
    String number;//爆单速递格式化后的数值字符串（如10.25）
    private int recLen;
    RecyclerView.LayoutManager mLinearLayoutManager;
    private View home_view;
    /**
     * setGoodslist only changes the refresh footer state while this is false; pull-to-refresh sets
     * it back to false.
     */
    private boolean isMore = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        home_view = inflater.inflate(R.layout.home_sub_one_main_layout_new2, container, false);
        // Binding must come before initView, which uses recyclerView, refreshLayout and goTop
        // right away.
        ButterKnife.bind(this, home_view);
        initView();
        // initView has just created the presenter, so on this path the index request is always
        // sent; its answer arrives in setIndex.
        if (mPresenter != null) {
            mPresenter.index();
        }
        // Stops any timers left from an earlier view before creating new ones, so two sets never
        // tick at once.
        gxzsTimer10.cancel();
        gxzsTimer2.cancel();
        gxzsTimer10 = new Timer(true);
        gxzsTimer2 = new Timer(true);
        // Each schedule wraps the field task in a new TimerTask, because one TimerTask instance
        // can be scheduled only once. Both timers start at 0 ms; 600000 ms is 10 minutes, 2000 ms
        // is 2 seconds.
        gxzsTimer10.schedule(newTask(task10), 0, 600000);
        gxzsTimer2.schedule(newTask(task2), 0, 2000);
        return home_view;
    }

    /**
     * Returns a fresh TimerTask whose run just calls the given task, so task10 and task2 can be
     * scheduled again each time the view is rebuilt.
     */
    private TimerTask newTask(final TimerTask task) {
        return new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        };
    }

    /**
     * 初始化
     */
    private void initView() {
        // GridLayoutManager extends LinearLayoutManager, so the scroll listener's instanceof check
        // below passes for this 2-span grid.
        mLinearLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager = ((GridLayoutManager) mLinearLayoutManager);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list object that setGoodslist appends to.
        recyclerAdapter = new HomeGoodsRecyclerAdapter(goodBeans, getActivity());//goodBeans定义在最上面

        //头部图标区域
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_sub_one, null);
        // The four header images share one click path in pairs: img1/img2 open the groups page and
        // img3/img4 the O2O page.
        ImageView img1 = headerView.findViewById(R.id.img1);
        ImageView img2 = headerView.findViewById(R.id.img2);
        ImageView img3 = headerView.findViewById(R.id.img3);
        ImageView img4 = headerView.findViewById(R.id.img4);
        // Memory and disk caches are both skipped, so every header build fetches these images
        // again; a failed load shows good_no_data.
        Glide.with(getActivity()).load("https://cdn.shop.example/images/activity/20210617/1.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .error(R.mipmap.good_no_data).into(img1);
        Glide.with(getActivity()).load("https://cdn.shop.example/images/activity/20210617/2.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .error(R.mipmap.good_no_data).into(img2);
        Glide.with(getActivity()).load("https://cdn.shop.example/images/activity/20210617/3.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .error(R.mipmap.good_no_data).into(img3);
        Glide.with(getActivity()).load("https://cdn.shop.example/images/activity/20210617/4.png").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .error(R.mipmap.good_no_data).into(img4);
        //轮播
        banner = headerView.findViewById(R.id.banner);
        //爆单速递轮播
        gxzsTv = headerView.findViewById(R.id.gxzs_tv);
        //系统公告轮播
        marqueeView = headerView.findViewById(R.id.marqueeView);
        //初始化点击事件
        headerView.findViewById(R.id.img1).setOnClickListener(this);
        headerView.findViewById(R.id.img2).setOnClickListener(this);
        headerView.findViewById(R.id.img3).setOnClickListener(this);
        headerView.findViewById(R.id.img4).setOnClickListener(this);

        // Each header shortcut points at this fragment, so the onClick switch on view id decides
        // where it goes.
        headerView.findViewById(R.id.xcc_layout).setOnClickListener(this);
        headerView.findViewById(R.id.go_o2o_img).setOnClickListener(this);
        headerView.findViewById(R.id.taobao_layout).setOnClickListener(this);//淘宝
        headerView.findViewById(R.id.tianmao_layout).setOnClickListener(this);//天猫
        headerView.findViewById(R.id.jingdong_layout).setOnClickListener(this);//京东
        headerView.findViewById(R.id.xianxi_layout).setOnClickListener(this);
        headerView.findViewById(R.id.miaosha_layout).setOnClickListener(this);//秒杀
        headerView.findViewById(R.id.chongzhi_layout).setOnClickListener(this);//充值
        headerView.findViewById(R.id.qiandao_layout).setOnClickListener(this);//签到
        headerView.findViewById(R.id.choujiang_layout).setOnClickListener(this);//抽奖
        headerView.findViewById(R.id.baokuan_layout).setOnClickListener(this);//爆款

        // Kept in fields so the ten button rows can be registered below.
        btn_1_layout = headerView.findViewById(R.id.btn_1_layout);
        btn_2_layout = headerView.findViewById(R.id.btn_2_layout);
        btn_3_layout = headerView.findViewById(R.id.btn_3_layout);
        btn_4_layout = headerView.findViewById(R.id.btn_4_layout);
        btn_5_layout = headerView.findViewById(R.id.btn_5_layout);
        btn_6_layout = headerView.findViewById(R.id.btn_6_layout);
        btn_7_layout = headerView.findViewById(R.id.btn_7_layout);
        btn_8_layout = headerView.findViewById(R.id.btn_8_layout);
        btn_9_layout = headerView.findViewById(R.id.btn_9_layout);
        btn_10_layout = headerView.findViewById(R.id.btn_10_layout);

        btn_1_layout.setOnClickListener(this);
        btn_2_layout.setOnClickListener(this);
        btn_3_layout.setOnClickListener(this);
        btn_4_layout.setOnClickListener(this);
        btn_5_layout.setOnClickListener(this);
        btn_6_layout.setOnClickListener(this);
        btn_7_layout.setOnClickListener(this);
        btn_8_layout.setOnClickListener(this);
        btn_9_layout.setOnClickListener(this);
        btn_10_layout.setOnClickListener(this);

        //添加到适配器
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addHeaderView(headerView);
        //下面代码可以解决刷新刷屏的情况
        recyclerView.getItemAnimator().setAddDuration(0);
        // Zero durations for add, change, move and remove, plus no change animations below, make
        // refreshData updates appear at once. The cast relies on the default item animator, which
        // is a SimpleItemAnimator.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Drives both the go-top button and paging, because the refresh layout's own load-more
        // footer is disabled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The minimum amount of items to have below your current scroll position before loading more.
            private int minLeftItemCount = 10;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                // Skips layout managers that are not linear ones; the grid set above qualifies.
                if (view.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) view.getLayoutManager();

                    int totalItemCount = linearLayoutManager.getItemCount();
                    // Returns -1 when no item is fully visible, which then counts as "not past 3"
                    // and hides goTop.
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem > 3) {
                        goTop.setVisibility(View.VISIBLE);
                    } else {
                        goTop.setVisibility(View.GONE);
                    }
                    // Picks when to page. With 30 items and minLeftItemCount 10, a load fires when
                    // position 29 or exactly position 20 is fully visible. With 10 items or fewer,
                    // every scroll event asks, and the isLoadingMore guard lets only one request
                    // through.
                    if (lastVisibleItem == linearLayoutManager.getItemCount() - 1) {
                        onLoadMore();
                    } else if (totalItemCount > minLeftItemCount) {
                        if (lastVisibleItem == totalItemCount - minLeftItemCount) {
                            onLoadMore();
                        }
                    } else {
                        onLoadMore();
                    }
                }
            }

            // isLoadingMore true means no page request is outstanding. This flips it to false,
            // moves to the next page and asks for it; setGoodslist sets it back to true when the
            // page arrives.
            private void onLoadMore() {
                //防止多次加载
                if (!isLoadingMore) {
                    return;
                }
                isLoadingMore = false;

                // The first load-more asks for page 2 of size pageSize (10).
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.getGoodslist(pageIndex, pageSize);
                }
                Log.i("HomeLoadMore", "【加载更多数据】");
            }
        });

        // Opens the goods detail page in WebviewActivity with the item's name, id, token and
        // verification flags in the query.
        recyclerAdapter.setListener(new HomeGoodAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 mGoodBean) {
                Intent mIntent_taobao_jisan = new Intent();
                mIntent_taobao_jisan.setClass(getActivity(), WebviewActivity.class);
                mIntent_taobao_jisan.putExtra("title", "详情");
                try {
                    // The name is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the
                    // query. The Java platform always supports UTF-8, so the catch is not reached
                    // in practice.
                    String titleUrl = URLEncoder.encode(mGoodBean.getName(), "UTF-8");
                    // getMineBean() is used without a null check, so user data must already be
                    // loaded before an item is tapped.
                    mIntent_taobao_jisan.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title=" + titleUrl + "&id=" + mGoodBean.getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent_taobao_jisan);
            }
        });

        // Created after the scroll and click listeners, which read mPresenter only when events
        // come in; the banner answer lands in setBanner.
        mPresenter = new HomeSubOnePresenter(this);
        mPresenter.getHomeBanner("INDEX_BANNER_AD");

        // Asks for the time banner and page pageIndex (1 on first build).
        refreshView();

        //设置刷新头和加载尾
        mClassicsHeader = new CustomWhiteClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh empties the list the adapter holds, goes back to page 1 and reloads
        // banner, time banner and the first goods page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (goodBeans != null && goodBeans.size() > 0) {
                    goodBeans.clear();
                }
                isMore = false;
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeBanner("INDEX_BANNER_AD");
                    mPresenter.getTimeBanner();
                    mPresenter.getGoodslist(pageIndex, pageSize);
                }
            }
        });

        // Paging comes from the scroll listener rather than the footer, so the footer's load-more
        // is switched off.
        refreshLayout.setEnableLoadMore(false);
    }



    @Override
    public void refreshView() {
        // Stops any pending time-banner task before asking for fresh time-banner and goods data.
        if (timertask != null) {
            timertask.cancel();
            timer.cancel();
        }

        if (mPresenter != null) {
            mPresenter.getTimeBanner();
            mPresenter.getGoodslist(pageIndex, pageSize);
        }
    }

    /**
     * Stores only the total; the passed list is not shown.
     */
    @Override
    public void setHomeData(List<GoodBean> listdataBeans, int totalCount) {
        this.totalCount = totalCount;

    }

    /**
     * True when the scroll listener may start a page request; false from onLoadMore until
     * setGoodslist runs.
     */
    boolean isLoadingMore = true;

    /**
     * 商品列表
     *
     * @param data
     * @param totalCount
     */
    @Override
    public void setGoodslist(List<GoodBean2> data, int totalCount) {
        // An empty page that comes while a load-more is still out may answer it, so it ends no refresh.
        boolean loadMorePending = !isLoadingMore;
        // Any arriving page re-arms the scroll loader, whatever its content.
        isLoadingMore = true;
        // Passed to the adapter as the count of items this call added; null and empty pages count
        // as 0.
        int lastItemCount = data == null ? 0 : data.size();//本次返回的数据长度
        if (data != null && data.size() > 0) {
            goodBeans.addAll(data);

            if (!isMore) {
                // Example with totalCount 25: after page 1, 10 < 25 keeps more data enabled and
                // ends the refresh. After page 3, 25 == 25 marks no more data. A total under 10
                // fits in one page, so no more data right away.
                if (totalCount < 10) {//判断是否有下一页
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {//存在下一页
                    if (goodBeans.size() < totalCount) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else if (goodBeans.size() == totalCount) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            }
        } else {
            // On an empty or null page, a non-null data list replaces goodBeans only while the
            // current list is empty; otherwise the loaded items stay.
            if (data != null && (goodBeans == null || goodBeans.size() <= 0)) {
                goodBeans = data;
            }
            if (!loadMorePending) {
                refreshLayout.finishRefresh();
            }
        }

        // Hands the adapter the whole list plus the size of this page, so it can tell the new rows
        // apart.
        recyclerAdapter.refreshData(goodBeans, lastItemCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the dialog on every start while the stored SHOWDIALOG flag is "1"; the default "0"
        // skips it.
        if (SPUtils.get("SHOWDIALOG", "0").equals("1")) {
            DialogUtil.getXFJ(getActivity());
        }
    }

    /**
     * Contract callbacks with no effect in this fragment; setTimeBanner below also drops its data.
     */
    @Override
    public void setVersion(VersionBean versionBean) {

    }

    @Override
    public void setAppConfig(int frequency) {

    }

    @Override
    public void setTimeBanner(List<TimeBean> allTime) {

    }

    /**
     * Loads banner pictures through Glide and gives the banner a rounded NiceImageView for each
     * slide.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions.bitmapTransform(new RoundedCorners(8));
            // Uses the application context, so Glide ties the request to the app's lifetime rather
            // than to this fragment. Center crop runs first, then 20 px rounded corners, with
            // home_nodata as placeholder and error image.
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .error(R.mipmap.home_nodata)
                    .placeholder(R.mipmap.home_nodata)
                    .dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20))) //圆角与 CenterCrop
                    .into(imageView);

        }

        //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
        @Override
        public NiceImageView createImageView(Context context) {
            // Corner radius 8 on the view frames the slide on top of the Glide rounding.
            NiceImageView imageView = new NiceImageView(context);
            imageView.setCornerRadius(8);
            return imageView;
        }
    }

    @Override
    public void setBanner(List<BannerBean> banners) {
        // A null or empty list hides the banner and keeps the earlier banners field unchanged.
        if (banners == null || banners.size() == 0) {
            ViewUtil.setGone(banner);
            return;
        }
        ViewUtil.setVisible(banner);
        this.banners = banners;
        List<String> pics = new ArrayList<>();
        // pics keeps the order of banners, so a click position indexes straight back into the
        // banner list.
        for (int i = 0; i < this.banners.size(); i++) {
            pics.add(this.banners.get(i).getAd_image());
        }
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Log.i("xxxxxx", String.valueOf(banners.get(position).getUrl()));
                // A banner with an empty URL does nothing when tapped.
                if (Utils.isEmpty(banners.get(position).getUrl())) {

                } else {
                    Intent mIntent_cehua_root = new Intent();
                    mIntent_cehua_root.setClass(getActivity(), WebviewActivity.class);
                    mIntent_cehua_root.putExtra("title", "详情");
                    mIntent_cehua_root.putExtra("url", banners.get(position).getUrl());
                    startActivity(mIntent_cehua_root);
                }
            }
        });
        //设置图片加载器
        banner.setImages(pics)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    /**
     * Left empty; initView builds the presenter directly instead.
     */
    @Override
    public void setPresenter(HomeSubOneContract.Presenter presenter) {
    }

    /**
     * Runs on the timer thread and only asks for the figure; setBuyerSharing draws it.
     */
    private TimerTask task10 = new TimerTask() {
        @Override
        public void run() {
            if (mPresenter != null) {
                Log.i("HomeSubOneFragment", "buyerSharing()");
                mPresenter.buyerSharing();
            }

        }
    };
    /**
     * Sends an empty Message instead of touching gxzsTv, because the timer thread must not update
     * views.
     */
    private TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            if (mPresenter != null && number != null) {
                Message message = new Message();
                handler.sendMessage(message);


            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, where
     * handleMessage redraws the figure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // nextInt(99) gives 0 to 98, % 99 leaves it unchanged, and + 1 gives 1 to 99.
            int rand = new Random().nextInt(99) % 99 + 1;//1~99
            // Single digits get a leading zero. With number "10.25", rand 7 shows "10.2507" and
            // rand 42 shows "10.2542".
            gxzsTv.setText(number + "" + (rand < 10 ? "0" + rand : "" + rand));//最后显示的是10.25 11（01~99）
        }
    };

    @Override
    public void setBuyerSharing(String data) {
        // Formats to two decimals, for example "3.5" becomes "3.50". Float.parseFloat throws on
        // null or non-numeric input.
        DecimalFormat df2 = new DecimalFormat("0.00");
        float m1 = Float.parseFloat(data);
        number = df2.format(m1);
        int rand = new Random().nextInt(99) % 99 + 1;//1~99
        // Draws at once so the first value doesn't wait for the next 2-second tick.
        gxzsTv.setText(number + "" + (rand < 10 ? "0" + rand : "" + rand));//最后显示的是10.25 11（01~99）
    }

    /**
     * Puts a synthetic id-0 entry first, marked selected, and clears the selection on every server
     * category. datas must be non-null for the loop.
     */
    @Override
    public void setCateData(List<HomeBean.TbCategoryBean> datas) {
        HomeBean.TbCategoryBean tbCategoryBean = new HomeBean.TbCategoryBean();
        tbCategoryBean.setId(0);
        tbCategoryBean.setName("推荐");
        tbCategoryBean.setSelect(true);
        cats.clear();
        cats.add(tbCategoryBean);
        for (HomeBean.TbCategoryBean cat : datas) {
            cat.setSelect(false);
        }
        this.cats.addAll(datas);
        cateAdapter.setData(this.cats);
    }

    /**
     * Feeds notice titles into the switcher with down-up animations; a null title becomes "null"
     * through the string join. bean.getNotice() must be non-null.
     */
    @Override
    public void setIndex(IndexBean bean) {
        List<String> notices = new ArrayList<>();
        for (IndexBean.NoticeBean notice : bean.getNotice()) {
            notices.add("" + notice.getTitle());
        }
        marqueeView.setInAnimation(R.anim.animation_down_up_in_animation)
                .setOutAnimation(R.anim.animation_down_up_out_animation)
                .bindData(notices)
                .startSwitch(3000);
    }

    /**
     * Set from headerView in initView and used only as click targets.
     */
    LinearLayout btn_1_layout;
    LinearLayout btn_2_layout;
    LinearLayout btn_3_layout;
    LinearLayout btn_4_layout;
    LinearLayout btn_5_layout;
    LinearLayout btn_6_layout;
    LinearLayout btn_7_layout;
    LinearLayout btn_8_layout;
    LinearLayout btn_9_layout;
    LinearLayout btn_10_layout;

    /**
     * Every header view registered in initView, plus the annotated id, lands here; the switch keys
     * on view id.
     */
    @OnClick({2131231208})
    @Override
    public void onClick(View view) {
        // One intent is shared by the branches; each branch sets its own target and extras before
        // starting it.
        Intent mIntent = new Intent();

        switch (view.getId()) {

            // These three need a login token. Without one they open LoginActivity; with one they
            // open the groups login_url, or toast when any link in that chain is null.
            case R.id.img1:
            case R.id.img2:
            case R.id.btn_6_layout:
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    if (UserData.getInstance().getTokenInfo() != null
                            && UserData.getInstance().getTokenInfo().getGroups() != null
                            && UserData.getInstance().getTokenInfo().getGroups().getLogin_url() != null) {
                        mIntent.setClass(getActivity(), WebviewActivity.class);
                        mIntent.putExtra("title", "优品合约");
                        mIntent.putExtra("url", UserData.getInstance().getTokenInfo().getGroups().getLogin_url() + "");
                        startActivity(mIntent);
                    } else {
                        ToastUtils.s(getActivity(), "正在开发中");
                    }
                } else {
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            // Same extras as baokuan_layout; isHot "2" is what sets it apart from xcc_layout.
            case R.id.btn_1_layout:
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class)
                        .putExtra("header", "around")
                        .putExtra("isEmployer", "1")
                        .putExtra("isHot", "2")
                        .putExtra("source", "1"));
                break;
            case R.id.btn_2_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "乡土情怀");
                // The area name stored in SPUtils, default "", goes in as given and is also turned
                // into a code by Utils.getAreaCode.
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "app-index/agricultural" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&areaCode=" + Utils.getAreaCode(SPUtils.get("areaName", "") + "") + "&areaName=" + SPUtils.get("areaName", ""));
                startActivity(mIntent);


                break;
            case R.id.btn_3_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "健康生活");
                // The remaining web shortcuts build their links the same way: base URL, path, then
                // terminal, token, isAuth and isPayAuth. Each needs getMineBean() to be non-null.
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "app-index/health" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;
            case R.id.btn_4_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "三品一标");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "app-index/quality" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;

            case R.id.btn_5_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "后现代");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "app-index/electronic" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;
            case R.id.img3:
            case R.id.img4:
            case R.id.go_o2o_img:
                // Without a login token these open LoginActivity.
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    // A missing o2o block or ticket yields "", which leads to the toast branch. Both
                    // tickets must be non-empty to open the O2O page.
                    String ticket = UserData.getInstance().getTokenInfo() == null || UserData.getInstance().getTokenInfo().getO2o() == null || UserData.getInstance().getTokenInfo().getO2o().getTicket() == null ? "" : UserData.getInstance().getTokenInfo().getO2o().getTicket() + "";
                    String v20_ticket = UserData.getInstance().getTokenInfo() == null || UserData.getInstance().getTokenInfo().getO2o() == null || UserData.getInstance().getTokenInfo().getO2o().getV20_ticket() == null ? "" : UserData.getInstance().getTokenInfo().getO2o().getV20_ticket() + "";
                    if (!ticket.equals("") && !v20_ticket.equals("")) {
                        mIntent.setClass(getActivity(), WebviewActivity.class);
                        mIntent.putExtra("title", "");
                        // The O2O link carries no token; the tickets only decide whether it opens.
                        mIntent.putExtra("url", HttpKey.O2O_LOAD_URL + "packapp/plat/");
                        startActivity(mIntent);
                    } else {
                        ToastUtils.s(getActivity(), "正在研发，敬请期待~");
                    }
                } else {
                    mIntent.setClass(getActivity(), LoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_7_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "限时秒杀");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "spike/goodslist" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;
            case R.id.btn_8_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "抽奖");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/draw" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;
            // These shortcuts only show a toast.
            case R.id.btn_9_layout:
            case R.id.chongzhi_layout: //充值
            case R.id.xianxi_layout:
            case R.id.jingdong_layout: //京东
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.btn_10_layout:
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "加油省钱");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "gas/list" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;
            // This and tianmao_layout send the same extras except source, "1" here and "2" there.
            case R.id.taobao_layout: //淘宝
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class)
                        .putExtra("header", "taobao")
                        .putExtra("isEmployer", "0")
                        .putExtra("source", "1"));
                break;
            case R.id.tianmao_layout: //天猫
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class)
                        .putExtra("header", "taobao")
                        .putExtra("isEmployer", "0")
                        .putExtra("source", "2"));
                break;
            case R.id.qiandao_layout: //签到
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "签到");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/sign" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;
            case R.id.choujiang_layout: //抽奖
                mIntent.setClass(getActivity(), WebviewActivity.class);
                mIntent.putExtra("title", "抽奖");
                mIntent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/draw" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(mIntent);
                break;

            case R.id.baokuan_layout: //爆款
            {
                Intent mIntent_baokuan = new Intent(getActivity(), TaobaoSearchActivity.class)
                        .putExtra("header", "around")
                        .putExtra("isEmployer", "1")
                        .putExtra("isHot", "2")
                        .putExtra("source", "1");
                startActivity(mIntent_baokuan);
            }
            break;
            case R.id.miaosha_layout: //秒杀
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            // Same as baokuan_layout but without isHot.
            case R.id.xcc_layout:
            {
                Intent mIntent_taobao_ecommerceNew = new Intent(getActivity(), TaobaoSearchActivity.class)
                        .putExtra("header", "around")
                        .putExtra("isEmployer", "1")
                        .putExtra("source", "1");
                startActivity(mIntent_taobao_ecommerceNew);
            }
            break;
            case R.id.go_top://回到顶部
                recyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }

    }

    /**
     * Only the time-banner task stops on pause; the figure timers keep running until
     * onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timertask != null) {
            timertask.cancel();
            timer.cancel();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops both figure timers and drops queued redraw messages, so no tick touches gxzsTv after
     * its view is gone. onCreateView builds new timers next time.
     */
    @Override
    public void onDestroyView() {
        gxzsTimer10.cancel();
        gxzsTimer2.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
