/*
 * Runs the home tab screen: a banner carousel, a rotating notice line, shortcut tiles, a figure in
 * gxzsTv that changes every two seconds, and a paged two-column goods grid inside a scroll view.
 * initView creates the presenter and requests the first data; the presenter answers through the
 * View callbacks such as setBanner, setGoodslist, setIndex and setBuyerSharing. Pull-to-refresh,
 * scrolling to the bottom and setGoodslist all share the paging fields pageIndex, pageSize,
 * totalNumber and isMore. Two timers call the presenter and a main-thread Handler, and
 * onDestroyView stops both.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.ixnerix.view.adapter.home.CateListAdapter;
import com.ixnerix.view.adapter.home.HomeGoodAdapter;
import com.ixnerix.view.adapter.home.HomeGoodsRecyclerAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CustomTextSwitcher;
import com.ixnerix.view.wighet.CustomWhiteClassicsHeader;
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

public class HomeSubOneFragmentNew extends BaseFragment implements HomeSubOneContract.View {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.taobao_layout)
    LinearLayout taobaoLayout;
    @BindView(R.id.tianmao_layout)
    LinearLayout tianmaoLayout;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.marqueeView)
    CustomTextSwitcher marqueeView;//公告
    @BindView(R.id.gxzs_tv)
    TextView gxzsTv;
    @BindView(R.id.home_scrollview)
    ObservableScrollView homeScrollview;

    private View home_view;
    private HomeSubOneContract.Presenter mPresenter;
    private CateListAdapter cateAdapter;
    private CustomWhiteClassicsHeader mClassicsHeader;
    /**
     * Paging state: pageIndex is 1-based, and page n asks for pageSize items starting after (n -
     * 1) * pageSize.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set only by setHomeData; the load-more check reads totalNumber instead.
     */
    private int totalCount = 0;
    /**
     * The adapter receives this same list, so appending here and then calling refreshData updates
     * the grid.
     */
    private List<GoodBean2> goodBeans = new ArrayList<>();
    private HomeGoodAdapter adapter;
    private Timer timer;
    private TimerTask timertask;
    private List<TimeBean> allTimes = new ArrayList<>();
    private List<HomeBean.TbCategoryBean> cats = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();
    private int selectTimeIndex = 0;//显示时间段下标
    private int recLen;
    private HomeGoodsRecyclerAdapter recyclerAdapter;
    /**
     * These first timers are replaced in onCreateView before any task is scheduled on them.
     */
    private Timer gxzsTimer10 = new Timer(true);
    private Timer gxzsTimer2 = new Timer(true);
    /**
     * True after a scroll-to-bottom load and false after a pull refresh; setGoodslist changes the
     * refresh header and footer state only when it is false.
     */
    private boolean isMore = false;
    RecyclerView.LayoutManager mLinearLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.home_sub_one_main_layout_new, container, false);
        ButterKnife.bind(this, home_view);
        // initView must run before index() below, because mPresenter is created inside initView.
        initView();
        // When HomeFragment.mHidden is 0 the Taobao and Tmall tiles show, otherwise both are
        // hidden.
        if (HomeFragment.mHidden == 0) {
            taobaoLayout.setVisibility(View.VISIBLE);
            tianmaoLayout.setVisibility(View.VISIBLE);
        } else {
            taobaoLayout.setVisibility(View.GONE);
            tianmaoLayout.setVisibility(View.GONE);
        }
        if (mPresenter != null) {
            mPresenter.index();
        }
        // Runs task10 every 600000 ms (10 min) and task2 every 2000 ms, both starting at once on
        // daemon timers. A TimerTask can be scheduled only once, so each view creation schedules
        // new wrappers on new timers, which onDestroyView cancels.
        gxzsTimer10 = new Timer(true);
        gxzsTimer2 = new Timer(true);
        gxzsTimer10.schedule(new TimerTask() { public void run() { task10.run(); } }, 0, 600000);
        gxzsTimer2.schedule(new TimerTask() { public void run() { task2.run(); } }, 0, 2000);
        // The outer ObservableScrollView does all vertical scrolling, and its bottom edge is what
        // triggers loading more.
        recyclerView.setNestedScrollingEnabled(false);
        return home_view;
    }

    private void initView() {
        // A two-column grid whose own vertical scrolling is switched off, so it moves only with
        // the scroll view around it.
        mLinearLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false){
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerAdapter = new HomeGoodsRecyclerAdapter(goodBeans,getActivity());
        recyclerView.setAdapter( recyclerAdapter);
        // Zero durations and no change animations keep items from fading or flashing each time
        // refreshData rebinds appended pages.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping a goods item opens its detail page in WebviewActivity. The query carries the
        // URL-encoded name, the id, the token and the two verification flags.
        recyclerAdapter.setListener(new HomeGoodAdapter.onClickListener() {
            @Override
            public void onClick(GoodBean2 bean) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "详情");
                try {
                    // The name is encoded as UTF-8 so it survives in a query string, for example
                    // "a b&c" becomes "a+b%26c".
                    String s = URLEncoder.encode(bean.getName(), "UTF-8");
                    String loadUrl = HttpKey.BASE_LOAD_URL + "around/goodsinfo" + "?title=" + s + "&id=" + bean.getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId()+"&isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay();

                    intent.putExtra("url", loadUrl);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(intent);

            }
        });

        // Every presenter call in this class is guarded by a null check, and those calls do
        // nothing until this line has run.
        mPresenter = new HomeSubOnePresenter(HomeSubOneFragmentNew.this);
        mPresenter.getHomeBanner("INDEX_BANNER_AD");

        // Requests the time banner and the current page of goods, which is page 1 at this point.
        refreshView();
        homeScrollview.setCanLoadMore(true);
        //滑动到底部加载更多
        homeScrollview.setOnLoadMoreListener(new ObservableScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isMore = true;
                // Loads the next page only while the items already requested are fewer than the
                // server total. Example: with pageSize 10 and totalNumber 25, pageIndex goes 1→2
                // (10<25), then 2→3 (20<25), then stops (30<25 is false).
                if (pageIndex * pageSize < totalNumber) {
                    Log.i("Retrofit", "监听滑动到底部加载");
                    pageIndex++;
                    if (mPresenter != null)
                        mPresenter.getGoodslist(pageIndex, pageSize);
                }
            }

            @Override
            public void onShow(boolean isShow) {
                // The scroll view reports whether to show the back-to-top button.
                if (isShow) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);

                }
            }
        });

        mClassicsHeader = new CustomWhiteClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh drops the loaded goods and restarts from page 1, then reloads the
                // banner, the time banner and the goods.
                if (goodBeans != null && goodBeans.size() > 0)
                    goodBeans.clear();
                isMore = false;
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeBanner("INDEX_BANNER_AD");
                    mPresenter.getTimeBanner();
                    mPresenter.getGoodslist(pageIndex, pageSize);
                }
            }
        });
        // The footer's own load-more is switched off; more pages come only from the scroll view
        // listener above.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void refreshView() {
        // timer is cancelled only when timertask is set, so both must be assigned together.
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
     * Handles the shortcut tiles and the back-to-top button, sending the user to a search screen,
     * a web page or a "正在开发中" toast.
     */
    @OnClick({R.id.taobao_layout, R.id.qiandao_layout, R.id.choujiang_layout, R.id.chongzhi_layout, R.id.baokuan_layout, R.id.xcc_layout, R.id.jingdong_layout, R.id.xianxi_layout, R.id.miaosha_layout, R.id.go_top, R.id.tianmao_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.taobao_layout:
                // The Taobao and Tmall tiles open the same search screen and differ only in the
                // "source" extra, "1" or "2".
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header","taobao").putExtra("isEmployer","0").putExtra("source","1"));
                break;
            case R.id.tianmao_layout:

                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header", "taobao").putExtra("isEmployer", "0").putExtra("source","2"));

                break;

            case R.id.qiandao_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "签到");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/sign?terminal=android&token=" + UserData.getInstance().getTokenId()+"&isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay());

                startActivity(intent);
                break;
            case R.id.choujiang_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "抽奖");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/draw?terminal=android&token=" + UserData.getInstance().getTokenId()+"&isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.chongzhi_layout:
                ToastUtils.s(getActivity(), "正在开发中");

                break;
            case R.id.baokuan_layout:

                // The hot-items tile is the xcc_layout search with an extra "isHot" of "2".
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header","around").putExtra("isEmployer","1").putExtra("isHot","2").putExtra("source","1"));

                break;
            case R.id.xcc_layout:
                startActivity(new Intent(getActivity(), TaobaoSearchActivity.class).putExtra("header","around").putExtra("isEmployer","1").putExtra("source","1"));

                break;
            case R.id.jingdong_layout:

                ToastUtils.s(getActivity(), "正在开发中");

                break;
            // No break here, so xianxi_layout falls through to the same toast as miaosha_layout.
            case R.id.xianxi_layout:

            case R.id.miaosha_layout:
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.go_top:
                // Posting the scroll lets any pending layout finish first, so FOCUS_UP scrolls to
                // the true top.
                homeScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        homeScrollview.fullScroll(View.FOCUS_UP);

                    }
                });
                break;
        }
    }

    @Override
    public void setAppConfig(int code) {
    }

    @Override
    public void setVersion(VersionBean bean) {
    }

    @Override
    public void setHomeData(List<GoodBean> list, int code) {
        // The list argument is ignored; only the count is kept.
        totalCount = code;


    }

    @Override
    public void setPresenter(HomeSubOneContract.Presenter presenter) {
    }


    long totalNumber = 0;
    boolean isLoadingMore = true;

    /**
     * Appends one page of goods. Number is the server's total item count, and it becomes
     * totalNumber for the load-more check.
     */
    @Override
    public void setGoodslist(final List<GoodBean2> list, int Number) {
        totalNumber = Number;
        // The size of the incoming page, passed on to refreshData below.
        int index = list.size();
        if (list != null && list.size() > 0) {
            goodBeans.addAll(list);
            // When isMore is false (first load or refresh): a total under 10 ends with no more
            // data. A loaded count below the total keeps more data allowed, for example 10 loaded
            // of 25. A count equal to the total ends with no more data.
            if (!isMore) {
                if (Number < 10) {//小于10条数据，直接显示没有更多数据
                    refreshLayout.finishRefreshWithNoMoreData(); } else if(goodBeans.size()<Number) {
                    refreshLayout.finishLoadMore(true);//刷新结束
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                }else if(goodBeans.size()==Number){
                    refreshLayout.finishRefreshWithNoMoreData();//刷新结束
                }
            }
        } else {
            // With nothing loaded yet, goodBeans is pointed at the list received here.
            if(goodBeans==null||goodBeans.size()<=0){
                goodBeans = list;
            }
            if (!isMore) refreshLayout.finishRefresh();
        }
            // Runs for every response, empty or not, so the grid is rebound and the scroll view's
            // load-more state is cleared.
            recyclerAdapter.refreshData(goodBeans,index);
            homeScrollview.setLoadMoreComplete();



    }

    @Override
    public void onStart() {
        super.onStart();
        // While the stored "SHOWDIALOG" preference is "1", the dialog appears on every onStart.
        if (SPUtils.get("SHOWDIALOG", "0").equals("1")) {
            DialogUtil.getXFJ(getActivity());
        }
    }

    @Override
    public void setTimeBanner(List<TimeBean> list) {
    }

    /**
     * An empty or null list hides the carousel. Otherwise the image paths are built in the same
     * order as banners, so a click position indexes straight into banners.
     */
    @Override
    public void setBanner(List<BannerBean> list) {
        if (list != null && list.size() != 0) {
            ViewUtil.setVisible(banner);
            banners = list;
            List<String> imagesPath = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                imagesPath.add(banners.get(i).getAd_image());
            }
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Log.i("xxxxxx", String.valueOf(banners.get(position).getUrl()));
                    // Banners with an empty URL do nothing when tapped.
                    if (!Utils.isEmpty(banners.get(position).getUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", banners.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            });
            //设置图片加载器
            banner.setImages(imagesPath)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        } else {
            ViewUtil.setGone(banner);
        }
    }

    /**
     * Feeds the carousel: each image is center-cropped and then rounded by 20, and the same
     * drawable serves as placeholder and error image.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(context.getApplicationContext())
                    .load(path.toString())

                    .error(R.mipmap.home_nodata)
                    .placeholder(R.mipmap.home_nodata)
                    .dontAnimate()
                    .apply(new RequestOptions()
                    .transforms(
                            new CenterCrop(),
                            new RoundedCorners(20)))
                    .into(imageView);
        }

        /**
         * Each carousel page is a NiceImageView with corner radius 8.
         */
        @Override
        public NiceImageView createImageView(Context context) {
            NiceImageView imageView = new NiceImageView(context);
            imageView.setCornerRadius(8);
            return imageView;
        }
    }


    /**
     * Runs on the timer's background thread; the presenter's answer comes back through
     * setBuyerSharing.
     */
    private TimerTask task10 = new TimerTask() {
        public void run() {
            if (mPresenter != null) {
                Log.i("HomeSubOneFragment", "buyerSharing()");
                mPresenter.buyerSharing();
            }
        }
    };

    /**
     * Does nothing until the first setBuyerSharing has set number. The text is changed through the
     * handler because views must be touched on the main thread.
     */
    private TimerTask task2 = new TimerTask() {
        public void run() {
            if (mPresenter != null) {
                if (number != null) {
                    Message message = new Message();
                    handler.sendMessage(message);
                }

            }
        }
    };
    /**
     * The handler is tied to the looper of the thread that builds the fragment, and handleMessage
     * rewrites gxzsTv with a new random suffix.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // nextInt(99) gives 0..98, "% 99" leaves it unchanged, and "+ 1" gives 1..99. Values
            // under 10 get a leading zero, so number "12.34" with a = 7 shows "12.3407".
            int a = new Random().nextInt(99) % (99 - 1 + 1) + 1;
            gxzsTv.setText(number + "" + (a < 10 ? "0" + a : "" + a));
        }
    };
    String number;

    @Override
    public void setBuyerSharing(String number1) {
        // number1 must parse as a float, and it is shown with exactly two decimals, for example
        // "3.1" becomes "3.10". The same random two-digit suffix as the handler is then appended.
        DecimalFormat df = new DecimalFormat("0.00");
        number = df.format(Float.parseFloat(number1));
        int a = new Random().nextInt(99) % (99 - 1 + 1) + 1;
        gxzsTv.setText(number + "" + (a < 10 ? "0" + a : "" + a));
    }

    /**
     * Builds the category tabs: a "推荐" entry with id 0, selected, comes first, and every server
     * category is deselected so only that first tab starts selected.
     */
    @Override
    public void setCateData(List<HomeBean.TbCategoryBean> list) {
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
    public void setIndex(IndexBean indexBean) {

        List<String> infoList = new ArrayList<>();
        for (IndexBean.NoticeBean notice : indexBean.getNotice()) {
            // The empty-string prefix turns a null title into the text "null" instead of a null
            // entry.
            infoList.add("" + notice.getTitle());
        }
        // The notices rotate every 3000 ms with the down-up in and out animations.
        marqueeView.setInAnimation(R.anim.animation_down_up_in_animation)
                .setOutAnimation(R.anim.animation_down_up_out_animation)
                .bindData(infoList)
                .startSwitch(3000);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same cancel-both rule as refreshView.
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
     * Stops both gxzs timers and drops queued handler messages so no update reaches gxzsTv after
     * the views are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gxzsTimer10.cancel();
        gxzsTimer2.cancel();
        handler.removeCallbacksAndMessages(null);
    }


}
