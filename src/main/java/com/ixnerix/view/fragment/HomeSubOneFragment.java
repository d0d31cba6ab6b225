/*
 * Shows a home screen with a banner carousel, a paged goods grid inside a scroll view,
 * pull-to-refresh, shortcut tiles and a live-looking "gxzs" number. initView creates the presenter
 * and requests the banner, time banner and first goods page. The presenter calls back into the
 * set* methods, and those update the views. Paging state (pageIndex, totalCount, goodBeans) is
 * shared by the load-more listener, the refresh listener and setGoodslist. Two timers run between
 * onResume and onPause. One re-fetches the number every ten minutes. The other redraws it every
 * two seconds with a random two-digit suffix via a main-thread Handler.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ToastUtils;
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
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.home.HomeSubOneContract;
import com.ixnerix.presenter.imp.home.HomeSubOnePresenter;
import com.ixnerix.view.activity.TaobaoSearchActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.home.CateListAdapter;
import com.ixnerix.view.adapter.home.HomeGoodAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.ObservableScrollView;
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
 * Acts as the View side of HomeSubOneContract, and the presenter built in initView drives it.
 */
public class HomeSubOneFragment extends BaseFragment implements HomeSubOneContract.View{



    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.custom_gridView)
    CustomGridView customGridView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.gxzs_tv)
    TextView gxzsTv;
    @BindView(R.id.taobao_layout)
    LinearLayout taobaoLayout;
    @BindView(R.id.tianmao_layout)
    LinearLayout tianmaoLayout;
    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;
    @BindView(R.id.go_top)
    ImageView goTop;


    /**
     * Null until initView creates it, so the timer tasks and listeners check it before use.
     */
    private HomeSubOneContract.Presenter mPresenter;
    private View home_view;
    HomeGoodAdapter adapter;
    /**
     * One-based page number. The refresh listener resets it to 1, and setGoodslist uses it to
     * choose between replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total item count reported with each page, used to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * The same list backs the adapter and the grid's position lookup, so positions must match the
     * adapter's contents.
     */
    private List<GoodBean2> goodBeans = new ArrayList<>();
    private List<TimeBean> allTimes = new ArrayList<>();
    private String seltctTime = "";
    private List<HomeBean.TbCategoryBean> cats = new ArrayList<>();
    private CateListAdapter cateAdapter;
    private List<BannerBean> banners = new ArrayList<>();

    private int recLen;
    private Timer timer;
    private TimerTask timertask;
    private int selectTimeIndex = 0;
    /**
     * Fee formatted to two decimals. It stays null until the first setBuyerSharing, and task2
     * sends nothing before then.
     */
    String number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.home_sub_one_main_layout, container, false);
        // Binding must come before initView, because initView uses the bound views immediately.
        ButterKnife.bind(this, home_view);
        initView();
        // Starts the first fetch of the number. initView has already set mPresenter, so this runs
        // on every create.
        if (mPresenter != null) {
            mPresenter.buyerSharing();
        }
        return home_view;
    }


    private void initView() {


        adapter = new HomeGoodAdapter(getActivity(), goodBeans);
        customGridView.setAdapter(adapter);
        // Builds the detail page URL from the tapped item. The name is URL-encoded as UTF-8, and
        // the token and verification flags are appended. If encoding throws, the activity still
        // starts with only a title.
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "详情");
                    try {
                        String encode = URLEncoder.encode(goodBeans.get(position).getName(), "UTF-8");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title=" + encode + "&id=" + goodBeans.get(position).getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            }
        });
        // Same detail navigation, used when the adapter reports a click on an item's own control,
        // not the grid cell.
        adapter.setListener(new HomeGoodAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 bean) {
                {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "详情");
                    try {
                        String encode = URLEncoder.encode(bean.getName(), "UTF-8");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title=" + encode + "&id=" + bean.getId() + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            }
        });


      // Creating the presenter here lets every following request and listener find it non-null.
      mPresenter = new HomeSubOnePresenter(this);
        mPresenter.getHomeBanner("INDEX_BANNER_AD");

        refreshView();
        homeScrollview.setCanLoadMore(true);
        homeScrollview.setOnLoadMoreListener(new ObservableScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i("Retrofit", "监听滑动到底部");
                // Loads more only while pages remain. With pageSize 10 and totalCount 25: page 2
                // gives 20 < 25, so page 3 loads, and then 30 < 25 fails and loading stops.
                if (pageIndex * pageSize < totalCount) {
                    pageIndex += 1;
                    if (mPresenter != null) {
                        mPresenter.getGoodslist(pageIndex, pageSize);
                    }
                }
            }

            @Override
            public void onShow(boolean isShow) {
                // The scroll view reports whether it is far enough down to show the back-to-top
                // button.
                if (isShow) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);//主题颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//背景颜色
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setGoodslist replace the list instead of appending to
                // it.
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getGoodslist(pageIndex, pageSize);
                }
            }
        });
        // First page request. It runs after the listeners are set, so its response is handled
        // normally.
        mPresenter.getGoodslist(pageIndex, pageSize);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshView() {
        // Cancels any running countdown timer before asking for fresh time-banner data.
        if (timertask != null) {
            timertask.cancel();
            timer.cancel();
        }
        if (mPresenter != null) {
            // Requests time-banner data. The setTimeBanner callback does nothing with the result.
            mPresenter.getTimeBanner();
        }
    }


    /**
     * One handler serves every tile. The shared intent is filled only in the web-view cases.
     */
    @OnClick({R.id.taobao_layout, R.id.tianmao_layout, R.id.xcc_layout, R.id.go_top, R.id.choujiang_layout, R.id.qiandao_layout, R.id.miaosha_layout, R.id.xianxi_layout, R.id.chongzhi_layout,R.id.baokuan_layout,R.id.jingdong_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.taobao_layout:
                // The header, isEmployer and source extras are what separate the three search
                // entry points sent to TaobaoSearchActivity.
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header", "taobao").putExtra("isEmployer", "0").putExtra("source","1"));

                break;
            case R.id.tianmao_layout:
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header", "taobao").putExtra("isEmployer", "0").putExtra("source","2"));
                break;
            case R.id.xcc_layout:
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header", "around").putExtra("isEmployer", "1").putExtra("source","1"));

                break;
            case R.id.go_top:
                // Posting lets any pending layout finish, so fullScroll works on measured content.
                homeScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        homeScrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                break;
            case R.id.qiandao_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "签到");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/sign?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.choujiang_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "抽奖");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/draw?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.miaosha_layout:
            case R.id.xianxi_layout:
                // These tiles only show a placeholder toast.
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.chongzhi_layout:
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.jingdong_layout:
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.baokuan_layout:
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header", "around").putExtra("isEmployer", "1").putExtra("isHot", "2").putExtra("source","1"));
                break;
        }
    }

    @Override
    public void setHomeData(List<GoodBean> goodBeans, int total) {
        totalCount = total;
    }

    @Override
    public void setGoodslist(List<GoodBean2> goodslist, int totalCount) {
        // Stops the pull-to-refresh spinner once a page arrives.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A null page counts as empty. On page 1 this clears the grid, and on later pages nothing
        // is appended.
        if (goodslist == null) {
            goodslist = new ArrayList<>();
        }
        this.totalCount = totalCount;
        if (pageIndex == 1) {
            // Page 1 takes the received list itself as the backing list, and later pages append
            // into that same list.
            goodBeans = goodslist;
        } else {
            goodBeans.addAll(goodslist);
        }
        adapter.refreshData(goodBeans);
        // Signals the scroll view that loading finished, so it can fire onLoadMore again.
        homeScrollview.setLoadMoreComplete();
    }

    @Override
    public void setBanner(List<BannerBean> banner) {
        // Hides the carousel when there are no banners instead of showing an empty slider.
        if (banner == null || banner.size() == 0) {
            ViewUtil.setGone(this.banner);
        } else {
            ViewUtil.setVisible(this.banner);
            this.banners = banner;
            // Image URLs are collected in the same order as banners, so a click position indexes
            // both lists.
            List images=new ArrayList();
            for(int i=0;i<banners.size();i++){
                images.add(banners.get(i).getAd_image());
            }
            this.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Log.i("xxxxxx",String.valueOf(banners.get(position).getUrl()));
                    if (!Utils.isEmpty(banners.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            });
            // Supplies the images and loader, then starts the carousel.
            this.banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
        }
    }


    @Override
    public void setBuyerSharing(String feeBean) {
        // Formats to two decimals, then appends a random suffix. nextInt(99) gives 0 to 98, "% 99"
        // leaves it unchanged, and "+1" gives 1 to 99. A one-digit value is zero-padded, so "12.3"
        // becomes "12.30", and a roll of 7 shows "12.3007". A null or non-numeric fee makes
        // parseFloat throw.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        number = decimalFormat.format(Float.parseFloat(feeBean));
        int i = new Random().nextInt(99) % (99 - 1 + 1) + 1;
        String str = i < 10 ? "0" + i : i + "";
        gxzsTv.setText(number + ""+str);
    }

    @Override
    public void setIndex(IndexBean indexBean) {

    }

    @Override
    public void setAppConfig(int cashOutG) {

    }

    @Override
    public void setVersion(VersionBean version) {

    }

    @Override
    public void setCateData(List<HomeBean.TbCategoryBean> list) {
        // Puts a selected entry with id 0 first and deselects every server category, so only the
        // first entry starts selected.
        HomeBean.TbCategoryBean tbCategoryBean = new HomeBean.TbCategoryBean();
        tbCategoryBean.setId(0);
        tbCategoryBean.setName("推荐");
        tbCategoryBean.setSelect(true);
        cats.clear();
        cats.add(tbCategoryBean);
        for (HomeBean.TbCategoryBean bean : list) {
            bean.setSelect(false);
        }
        cats.addAll(list);
        cateAdapter.setData(cats);
    }

    @Override
    public void setTimeBanner(List<TimeBean> times) {
    }

    @Override
    public void setPresenter(HomeSubOneContract.Presenter presenter) {

    }

    /**
     * Stops both number timers. onResume creates new ones, because a cancelled Timer cannot be
     * scheduled again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timertask != null) {
            timertask.cancel();
            timer.cancel();
        }
        gxzsTimer10.cancel();
        gxzsTimer2.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancelled Timer cannot be reused, so fresh timers start on each resume. task10 runs
        // now and then every 600,000 ms (10 minutes). task2 runs every 2,000 ms.
        gxzsTimer10.cancel();
        gxzsTimer2.cancel();
        gxzsTimer10 = new Timer(true);
        gxzsTimer2 = new Timer(true);
        // Wrapping task10 in a new TimerTask is needed because a TimerTask instance can be
        // scheduled only once. The wrapper lets the same field run again on each new timer.
        gxzsTimer10.schedule(new TimerTask() {
            @Override
            public void run() {
                task10.run();
            }
        }, 0, 1000 * 60 * 10);
        gxzsTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                task2.run();
            }
        }, 0, 1000 * 2);
    }

    /**
     * Renders each banner slide. The carousel asks it for an image view and then for the image
     * shown in it.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            // Loads the path as a string, with one image for both placeholder and error. It
            // applies center-crop and then 20-pixel rounded corners. The application context keeps
            // the load off the fragment's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(path.toString())
                    .error(R.mipmap.home_nodata)
                    .placeholder(R.mipmap.home_nodata)
                    .dontAnimate()
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(20)))
                    .into(imageView);
        }

        @Override
        public NiceImageView createImageView(Context context) {
            NiceImageView imageView = new NiceImageView(context);
            // Rounds the slide's view corners as well as the loaded bitmap's.
            imageView.setCornerRadius(8);
            return imageView;
        }
    }

    /**
     * Daemon timers, so their background threads do not keep the process alive on their own.
     */
    private Timer gxzsTimer10 = new Timer(true);
    private Timer gxzsTimer2 = new Timer(true);;
    /**
     * Runs on the timer thread and only asks the presenter for a fresh value. The result reaches
     * the view through setBuyerSharing.
     */
    private TimerTask task10=new TimerTask() {
        @Override
        public void run() {
            if (mPresenter != null) {
                Log.i("HomeSubOneFragment","buyerSharing()");
                mPresenter.buyerSharing();
            }
        }
    };
    /**
     * Runs on the timer thread, where views must not be touched, so it sends an empty message to
     * the handler instead.
     */
    private TimerTask task2=new TimerTask() {
        @Override
        public void run() {
            if (mPresenter != null) {
                Log.i("HomeSubOneFragment","buyerSharing()");
                if(number!=null){
                    Message message = new Message();
                    handler.sendMessage(message);
                }

            }
        }
    };

    /**
     * Created with no looper argument, so it is tied to the thread that builds the fragment. This
     * is the main thread, so setText is allowed here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Picks a new suffix in the same way as setBuyerSharing, so the two decimals stay
            // fixed between fetches and the last two digits change every two seconds.
            int i = new Random().nextInt(99) % (99 - 1 + 1) + 1;
            String str = i < 10 ? "0" + i : i + "";
            gxzsTv.setText(number + "" + str);
        }
    };

}
