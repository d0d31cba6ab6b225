/*
 * Shows a web page in a WebView with a city label and search entry above it, and routes what the
 * page does to native screens and payment SDKs. Link taps go through the WebViewClient: tel: links
 * open customer service, three shopping-app URL schemes open the installed app, and any URL other
 * than urlOld opens in WebviewActivity. The page calls the JS2AndroidUtil bridge, registered as
 * "ixnerix", to start WeChat, Alipay or Fuiou payment, share through Umeng, or open native
 * screens. Payment entry points first store orderId, tag and uplevel in static fields, and the
 * result handlers read them to pick the follow-up screen. The city label is set either by
 * CityPickerActivity through onActivityResult or by the location flow that starts in onGranted.
 */
package com.ixnerix.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.luck.picture.lib.tools.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixnerix.R;
import com.ixnerix.aliay.AuthResult;
import com.ixnerix.aliay.PayResult;
import com.ixnerix.model.entity.AliBean;
import com.ixnerix.model.entity.FuPayInfo;
import com.ixnerix.model.entity.home.HotAreasBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.WebViewUploadFileHelper;
import com.ixnerix.presenter.contract.home.FaXianContract;
import com.ixnerix.presenter.imp.home.FaXianPresenter;
import com.ixnerix.view.activity.CityPickerActivity;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.SearchActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.MyInviteActivity;
import com.ixnerix.view.activity.mine.ShiMingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.wxapi.WXPayEntryActivity;
import com.zaaach.citypicker.CheckPermissionsListener;
import com.zaaach.citypicker.utils.AndroidLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发现
 */
public class FaXianFragment extends BaseFragment implements CheckPermissionsListener, FaXianContract.View {


    /**
     * The two location permissions, in the form requestPermissions(Activity, String[],
     * CheckPermissionsListener) takes; once they are granted, onGranted starts locating.
     */
    protected final String[] neededPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Injected by ButterKnife.bind in onCreateView, so this and the other bound views are null
     * until the view has been created.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.location_tv)
    TextView locationTv;

    /**
     * Created in onCreateView rather than through setPresenter, whose body is empty; onGranted
     * uses it to look up the city code for a located position.
     */
    FaXianContract.Presenter presenter;
    private View home_view;
    /**
     * Written by requestPermission and read right after it in onShowFileChooser, so it reflects
     * the permission state at the moment the chooser opens.
     */
    private boolean hasPerssion;
    private String title;
    private String url;
    /**
     * The page treated as this tab's home. The back key and the app-scheme branches reload it when
     * there is no history, visibility changes reload it, and it is the only URL that loads inside
     * this WebView instead of opening WebviewActivity.
     */
    private String urlOld;
    /**
     * Held from the constructor and used for toasts, location and starting activities; it stays
     * null when the no-argument constructor is used, which is why several callers check it.
     */
    private Activity activity;
    /**
     * Backs the file chooser callbacks in InputFileWebChromeClient; only the three-argument
     * constructor creates it.
     */
    private WebViewUploadFileHelper helper;
    private IWXAPI api;
    /**
     * Set by AliPayMethod and goPay before a payment starts, then read by mHandler and the Fuiou
     * callback after it finishes. Because the field is static, every instance shares it and the
     * most recent payment's value wins.
     */
    public static String orderId;
    /**
     * Chooses the screen shown after a successful payment: "1" opens the upgrade result page, "0"
     * the order result page, "2" ShiMingActivity, and any other value opens nothing.
     */
    public static String tag;
    public static String uplevel;

    /**
     * The page URL is copied into both url and urlOld, so the first load and the home URL start
     * out the same.
     */
    public FaXianFragment(Activity activity, String title, String url) {
        this.activity = activity;
        helper = new WebViewUploadFileHelper(activity);
        this.title = title;
        this.url = url;
        urlOld = url;
    }

    /**
     * Leaves activity, helper, title and url null; initView would then load a null URL, and the
     * file chooser methods have no helper to use.
     */
    public FaXianFragment() {
    }

    //可见时重新加载页面
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible it reloads urlOld, which drops any in-page
        // navigation done before. Below API 23 there are no runtime permissions, so location
        // starts directly here instead of going through onGranted.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
            Log.i("setUserVisibleHint", "setUserVisibleHint-------------------");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (activity != null && AndroidLocationManager.getInstance(activity) != null) {
                    AndroidLocationManager.getInstance(activity).startLocation();
                }
            }
            webView.loadUrl(urlOld);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView, because initView configures the bound webView,
        // progressBar and locationTv.
        this.home_view = inflater.inflate(R.layout.home_faxian_layout, container, false);
        ButterKnife.bind(this, home_view);
        initView();
        presenter = new FaXianPresenter(this);
        return home_view;
    }

    /**
     * Empty, so a presenter passed in here is ignored; the fragment keeps the one it builds
     * itself.
     */
    @Override
    public void setPresenter(FaXianContract.Presenter presenter) {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Sent to CityPickerActivity as the "city" extra, and replaced by the picker's result, the
     * located city, or the default city when location returns no result.
     */
    private String cityStr = "";

    private void initView() {

        // 选择城市
        home_view.findViewById(R.id.location_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts only when ActivityUtils.isFastClick() returns true; its answer
                // returns in onActivityResult under REQUEST_CODE_PICK_CITY.
                if (ActivityUtils.isFastClick()) {
                    startActivityForResult(new Intent(getActivity(), CityPickerActivity.class)
                            .putExtra("city", cityStr), REQUEST_CODE_PICK_CITY);
                }
            }
        });

        // 搜索
        home_view.findViewById(R.id.home_fragment_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    // SearchActivity reads these two string extras to set up its search.
                    intent.putExtra("header", "around");
                    intent.putExtra("isEmployer", "1");
                    startActivity(intent);
                }
            }
        });
        // WXMethod uses this instance to register the app and send the payment request, so WeChat
        // payment only works after initView has run.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");

        WebSettings setting = webView.getSettings();
        // Required for the JS2AndroidUtil bridge added at the end of initView; without it the
        // page's bridge calls would never run.
        setting.setJavaScriptEnabled(true);//设置是否支持js交互 默认是false
        setting.setTextZoom(100);//设置文字变焦百分比，100表示正常
        setting.setAppCacheEnabled(false);//设置是否启用应用缓存
        //控制是否开启数据库存储API权限，打开后js实现的数据库功能可以使用
        setting.setDatabaseEnabled(false);
        //设置dom存储的开启，打开为true
        setting.setDomStorageEnabled(true);
        //允许js弹出窗口,默认为false
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载使用meta标签使用的view port
        setting.setUseWideViewPort(true);

        setting.setLoadWithOverviewMode(true);//设置是否使用预览方式加载页面

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置网页排版算法
        // Together with the app cache turned off, every load goes to the network, so the reload in
        // setUserVisibleHint always fetches fresh content.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存数据。
        setting.setAllowContentAccess(true); // 允许访问内容
        setting.setAllowFileAccess(true); // 允许访问文件
        // File access is allowed, but a page loaded from a file: URL cannot read other files or
        // reach other origins from script.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        // From API 22 on, an HTTPS page may still load some HTTP subresources in compatibility
        // mode.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);

        // setWebChromeClient is called again at the end of initView with InputFileWebChromeClient,
        // which replaces this client; that later client is the one in effect.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        //监听键盘事件
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //表示按返回键 时的操作
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                            return true;    //已处理
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                }
                return false;
            }
        });

        //给webView设置客户端
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("playking", url);
                // Phone links are not dialed; ActivityUtils.goKeFu opens customer service instead.
                if (url.startsWith("tel:")) {
                    ActivityUtils.goKeFu(getActivity());
                    return true;
                } else if (url.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    // NEW_TASK lets the other app start in its own task rather than on top of this
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    // The Intent is only sent when the target package is installed, which avoids
                    // an ActivityNotFoundException; otherwise a toast tells the user the app is
                    // missing.
                    if (isAppInstalled(getActivity(), "com.taobao.taobao")) {
                        intent.setData(contentUrl);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (url.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    if (isAppInstalled(getActivity(), "com.tmall.wireless")) {
                        intent.setData(contentUrl);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(getActivity(), "com.jingdong.app.mall")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri contentUrl = Uri.parse(url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(contentUrl);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else {
                    // Only urlOld loads in this WebView. For example, with urlOld set to the
                    // listing page, tapping any other http link starts WebviewActivity with that
                    // URL and returns true, so this WebView stays on the listing.
                    if (url.equals(urlOld)) {
                        webView.loadUrl(url);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "喜潮潮");
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }

                }
                return false;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // getUrl is used from Lollipop on; on older builds the request's string form is
                // taken as the URL.
                String newUrl;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    newUrl = request.getUrl().toString();
                } else {
                    newUrl = request.toString();
                }
                Log.i("playking", newUrl);
                if (newUrl.startsWith("tel:")) {
                    ActivityUtils.goKeFu(getActivity());
                    return true;
                } else if (newUrl.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(newUrl);
                    if (isAppInstalled(getActivity(), "com.taobao.taobao")) {
                        intent.setData(contentUrl);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (newUrl.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(newUrl);
                    if (isAppInstalled(getActivity(), "com.tmall.wireless")) {
                        intent.setData(contentUrl);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (newUrl.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(getActivity(), "com.jingdong.app.mall")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri contentUrl = Uri.parse(newUrl);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(contentUrl);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();   //后退
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else {
                    if (newUrl.equals(urlOld)) {
                        webView.loadUrl(newUrl);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "喜潮潮");
                        intent.putExtra("url", newUrl);
                        startActivity(intent);
                        return true;

                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The bar appears when a load starts and is hidden when it finishes or fails, so a
                // failed load does not leave it spinning.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                progressBar.setVisibility(View.GONE);
            }
        });
        // Replaces the chrome client set earlier; this client adds the file upload, new-window and
        // hand-off behaviour.
        webView.setWebChromeClient(new InputFileWebChromeClient());


        // Page script reaches the bridge as window.ixnerix, for example ixnerix.toWxPay(json).
        // Bridge methods run on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new JS2AndroidUtil(getActivity()), "ixnerix");
        webView.loadUrl(url);
    }

    /**
     * If either camera or storage is missing, both are requested with code 100 and hasPerssion
     * becomes false right away without waiting for the answer. The chooser that triggered the
     * check is cancelled, so the user has to open it again after granting.
     */
    private void requestPermission() {
        if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hasPerssion = true;
        } else {
            hasPerssion = false;
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * JS通过"ixnerix"对象调用的安卓方法
     */
    public class JS2AndroidUtil {//JS调用Android的方法
        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            mActivity = activity;
        }


        @JavascriptInterface
        public void toJindong() {

        }


        @JavascriptInterface
        public void toTaobao() {

        }

        @JavascriptInterface
        public void toTianmao() {

        }

        @JavascriptInterface
        public void toCart() {
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void toWxPay(String json) {
            AliBean payBean = Utils.parseObjectToEntry(json, AliBean.class);

            WXPayEntryActivity.orderId = "" + payBean.getOrder_id();
            WXPayEntryActivity.tag = payBean.getTag();
            WXPayEntryActivity.uplevel = payBean.getUplevel();
            UMShareAPI umShareAPI = UMShareAPI.get(activity);
            if (umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                JSONObject jsonObject = Utils.parseObjectToEntry(payBean.getPay(), JSONObject.class);
                WXMethod(jsonObject);


            } else {
                Toast.makeText(activity, "您未安装微信或微信版本太低，不支付微信支付", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * 支付宝支付
         */
        @JavascriptInterface
        public void toAliPay(String json) {
            AliPayMethod(json);

        }

        /**
         * 富友支付
         */
        @JavascriptInterface
        public void toFuyouPay(String json) {
            goPay(json);

        }


        /**
         * 社会分享
         */
        @JavascriptInterface
        public void toShare(String json) {
            // Reads the "img", "url", "title" and "info" keys into a Umeng web share. The share
            // runs only after the user picks WeChat chat or Moments in the DialogUtil dialog; the
            // two bitmap variants do nothing.
            JSONObject jsonObject = Utils.parseObjectToEntry(json, JSONObject.class);
            UMImage thumb = new UMImage(getActivity(), jsonObject.getString("img"));
            UMWeb web = new UMWeb(jsonObject.getString("url"));
            web.setTitle(jsonObject.getString("title"));//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(jsonObject.getString("info"));//描述
            DialogUtil.share(getActivity(), new MyShareClickListener() {
                @Override
                public void wexin() {
                    new ShareAction(getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();

                }

                @Override
                public void wexinCircle() {
                    new ShareAction(getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                }

                @Override
                public void wexin(Bitmap bitmap) {

                }

                @Override
                public void wexinCircle(Bitmap bitmap) {

                }
            });
        }

        /**
         * 进首页
         */
        @JavascriptInterface
        public void toHome() {
            Intent homeIntent = new Intent(getActivity(), MainActivity.class);
            // MainActivity reads "index" to choose its start page; toMine below passes 4 instead
            // of 0.
            homeIntent.putExtra("index", 0);
            startActivity(homeIntent);
        }

        /**
         * 进个人中心
         */
        @JavascriptInterface
        public void toMine() {
            Intent homeIntent = new Intent(getActivity(), MainActivity.class);
            homeIntent.putExtra("index", 4);
            startActivity(homeIntent);
        }

        /**
         * 进邀请页
         */
        @JavascriptInterface
        public void toInvite() {
            Log.i("Retrofit", "toInvite");
            Intent intent = new Intent(getActivity(), MyInviteActivity.class);
            // The string concatenation makes the extra a String even when the invite code is a
            // number.
            intent.putExtra("code", "" + UserData.getInstance().getMineBean().getInvite_code());
            startActivity(intent);
        }

        /**
         * 进入客服
         */
        @JavascriptInterface
        public void toCustomerService() {
            ActivityUtils.goKeFu(getActivity());
        }

        /**
         * 进会员购买页
         */
        @JavascriptInterface
        public void toMemberInfo() {
            // Bridge calls arrive off the UI thread, and WebView methods have to be called on the
            // thread that owns the view, so the load is posted to it.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The member page gets the terminal, the login token and both verification
                    // flags from UserData as query parameters, in the same form the payment result
                    // URLs use.
                    webView.loadUrl(HttpKey.BASE_LOAD_URL + "user/member/info?terminal=android&token=" + UserData.getInstance().getTokenId() +
                            "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()
                            + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                }
            });

        }

        /**
         * 登录
         */
        @JavascriptInterface
        public void toLogin() {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }


    /**
     * 隐式意图跳转判断是否安装的函数
     */
    private boolean isAppInstalled(Context context, String packagename) {
        // A NameNotFoundException from PackageManager means the package is absent, so the method
        // returns false; any package found returns true.
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null)
            return false;
        else
            return true;
    }


    /**
     * These are the what values mHandler switches on; AliPayMethod sends SDK_PAY_FLAG with the
     * result map of the Alipay SDK.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    //定位
    AndroidLocationManager mInstance;

    /**
     * Besides file upload, this client handles new windows and, once a page finishes, moves pages
     * other than the listing into WebviewActivity.
     */
    public class InputFileWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // When a load reaches 100%, any page whose title is neither "周边商家" nor "网页无法打开" is
            // reopened in WebviewActivity and this WebView goes back. Only those two pages stay in
            // this tab; the activity null check skips the hand-off for a fragment built without an
            // activity.
            if (newProgress == 100) {
                if (!view.getTitle().equals("周边商家") && !view.getTitle().equals("网页无法打开") && activity != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, WebviewActivity.class);
                    intent.putExtra("title", "喜潮潮");
                    intent.putExtra("url", view.getUrl());
                    startActivity(intent);
                    view.goBack();
                }
            }
        }

        /**
         * These openFileChooser overloads are not part of the public WebChromeClient API; older
         * WebViews call them by name, and they pass a single-Uri callback to the helper.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            helper.setUploadMessage(uploadMsg);
            helper.openImageActivity();
        }

        // For Android  >= 3.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                acceptType) {
            helper.setUploadMessage(uploadMsg);
            helper.openImageActivity(acceptType);
        }

        //For Android >= 4.1
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                acceptType, String capture) {
            helper.setUploadMessage(uploadMsg);
            helper.openImageActivity(acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is stored before the permission check, and when permission is missing
            // it is answered with null. A WebView whose callback is never answered does not open
            // the file chooser again.
            helper.setUploadMessageAboveL(filePathCallback);
            requestPermission();
            if (hasPerssion) {
                helper.openImageActivity(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());

            } else {
                filePathCallback.onReceiveValue(null);
            }
            // Returning true tells the WebView that this app owns the callback and will answer it.
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new window is given the same WebView, so links and window.open calls that ask
            // for a new window load in place instead of creating a separate view.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    }

    // 分享回调
    private UMShareListener shareListener = new UMShareListener() {
        //失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            dismissLoading();
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        //收藏成功或者分享成功
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoading();

        }

        //取消分享
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();

        }

        //开始的回调
        @Override
        public void onStart(SHARE_MEDIA media) {
            showLoading();
        }


    };

    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that builds the
     * fragment. The payment thread posts its result here, so the toasts and startActivity calls
     * run on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    Log.d("playking", msg.obj + "====xx====");
                    // resultInfo is read but not used by this method; only resultStatus decides
                    // the outcome.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖后台的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // tag, orderId and uplevel are the static values AliPayMethod stored
                        // before payment. For example, tag "0" with orderId 42 opens
                        // order/payresult?state=1&order_id=42 with the token and verification
                        // flags added.
                        if (tag.equals("1")) {
                            intent.setClass(getActivity(), WebviewActivity.class);
                            intent.putExtra("title", "权益升级");
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android&token=" + UserData.getInstance().getTokenId() +
                                    "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            startActivity(intent);
                        } else if (tag.equals("0")) {
                            //收银台
                            intent.setClass(getActivity(), WebviewActivity.class);
                            intent.putExtra("title", "订单详情");
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + "&terminal=android&token=" + UserData.getInstance().getTokenId() +
                                    "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            startActivity(intent);
                        } else if (tag.equals("2")) {
                            intent.setClass(getActivity(), ShiMingActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getActivity(), "取消付款", Toast.LENGTH_SHORT).show();


                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            Toast.makeText(getActivity(), "重复请求", Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            Toast.makeText(getActivity(), "网络连接出错", Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Success needs both values below; any other combination shows the failure
                    // toast with the auth code.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getActivity(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getActivity(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void AliPayMethod(String json) {
        // The order fields are stored in the static fields before the thread starts, so they are
        // already set when mHandler reads them after payV2 returns.
        final AliBean bean = Utils.parseObjectToEntry(json, AliBean.class);
        orderId = bean.getOrder_id();
        tag = bean.getTag();
        uplevel = bean.getUplevel();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the Alipay UI finishes and returns its status map; that map
                // travels as msg.obj to the SDK_PAY_FLAG case in mHandler.
                Map<String, String> result = alipay.payV2(bean.getPay(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void WXMethod(JSONObject jsonObject) {
        // Any exception while filling or sending the request, such as a missing key or a null
        // object, falls into the catch and shows only the order-error toast.
        try {
            PayReq request = new PayReq();
            Log.d("playking", jsonObject.getString("appId") + "==" + jsonObject.getString("partnerid") + "--" + jsonObject.getString("prepayid"));
            // The request is filled from the keys appid, partnerid, prepayid, noncestr, timestamp,
            // package and paySign of the server's pay JSON.
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("paySign");
            // The app ID is registered right before sendReq; WeChat then returns the outcome to
            // WXPayEntryActivity, which uses the static fields set in toWxPay.
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(request);//服务器传回来的参数
            Log.d("playking", "正常调起支付");
        } catch (Exception e) {
            //后台返回的支付参数有误
            Toast.makeText(getActivity(), "订单返回错误", Toast.LENGTH_SHORT).show();
        }

    }

    //    获取城市列表
    @Override
    public void setHotAreas(List<HotAreasBean> hotAreasBeans) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick under REQUEST_CODE_PICK_CITY is applied; if the picker is
        // cancelled, the current city stays.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_CITY) {
            cityStr = data.getStringExtra("picked_city");
            locationTv.setText(cityStr);
            ToastUtils.s(getActivity(), cityStr);
        }


    }

    /**
     * Set by requestPermissions and called from onRequestPermissionsResult once the grant arrives.
     */
    private CheckPermissionsListener mListener;
    /**
     * Kept apart from the code 100 that requestPermission uses, so only this location flow reaches
     * mListener.
     */
    private static final int PERMISSION_REQUEST_CODE = 2334;
    private static final int REQUEST_CODE_PICK_CITY = 0;

    /**
     * Returns the subset of the given permissions that are not yet granted; an empty list means
     * all of them are granted.
     */
    private List<String> findDeniedPermissions(Activity activity, String... permission) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permission) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /**
     * A null activity returns before mListener is set. If any permission is missing, the full
     * array is requested again, not only the denied ones, and the answer comes to this fragment
     * because the fragment's own requestPermissions is used.
     */
    public void requestPermissions(Activity activity, String[] permissions, CheckPermissionsListener listener) {
        if (activity == null) {
            return;
        }
        mListener = listener;
        List<String> result = findDeniedPermissions(activity, permissions);
        if (!result.isEmpty()) {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE); //这个的回调是onRequestPermissionsResult()
        } else {
            mListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked. With the location pair, coarse granted and fine
            // denied still leads to onGranted, while a denied first permission produces no
            // callback here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mListener != null) {
                    mListener.onGranted();
                }
            }
        }
    }


    //权限授予
    @Override
    public void onGranted() {
        // Any exception from getting the manager, setting the listener or starting location is
        // caught and ignored, which leaves the city label unchanged.
        try {
            mInstance = AndroidLocationManager.getInstance(getActivity());
            mInstance.setOnLocationListener(new AndroidLocationManager.OnLocationListener() {
                @Override
                public void onResult(boolean success, AndroidLocationManager.LocationResultEntry result) {
                    if (result != null) {
                        // The longitude is stored under "LOG_Code" and the latitude under
                        // "LNG_Code", and the presenter receives them in the order longitude,
                        // latitude.
                        SPUtils.put("LOG_Code", result.getLongitude() + "");
                        SPUtils.put("LNG_Code", result.getLatitude() + "");
                        presenter.getCityCode(result.getLongitude() + "", result.getLatitude() + "");
                        cityStr = result.getCity();
                        locationTv.setText(cityStr);
                    } else {
                        // When no location result is available, the label and cityStr fall back to
                        // "上海", so the picker still gets a city.
                        cityStr = "上海";
                        locationTv.setText("上海");

                    }
                }
            });
            mInstance.startLocation();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        // Uses the activity from the constructor, which is null for a fragment built with the
        // no-argument constructor.
        Toast.makeText(activity, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
    }


    //富友支付
    private void goPay(String json) {
        // orderId is also copied into WXPayEntryActivity's static field, because the Fuiou SDK's
        // WeChat route can report its result there.
        FuPayInfo paybean = Utils.parseObjectToEntry(json, FuPayInfo.class);
        orderId = paybean.getOrderId();
        tag = paybean.getTag();
        uplevel = paybean.getUplevel();
        WXPayEntryActivity.orderId = paybean.getOrderId();
        FUPayParamModel payModel = new FUPayParamModel();
        payModel.order_token = paybean.getOrder_token();
        payModel.mchntCd = paybean.getMchntCd(); //商户号
        payModel.orderDate = paybean.getOrderDate();
        payModel.orderAmt = paybean.getOrderAmt();
        payModel.orderId = paybean.getOrderId();
        payModel.pageNotifyUrl = paybean.getPageNotifyUrl();
        payModel.backNotifyUrl = paybean.getBackNotifyUrl();  //异步通知url
        // An empty goods name is replaced by the default name; a null name would throw here,
        // because equals is called on it.
        payModel.goodsName = paybean.getGoodsName().equals("") ? "商品" : paybean.getGoodsName();//为空时使用默认商品名
        payModel.goodsDetail = "商品详情";
        payModel.orderTmStart = paybean.getOrderTmStart();//交易开始时间
        payModel.orderTmEnd = paybean.getOrderTmEnd();  //交易结束时间
        payModel.appScheme = "fuioupay" + "://" + paybean.getMchntCd() + "/01";
        // The SDK is set to the production environment and the WeChat app ID is registered before
        // the payment starts.
        FUPaySDK.setPayEnvType(EnvType.PRO);
        FUPaySDK.initWXApi("YOUR_WECHAT_APP_ID");
        FUPayCallBack payCallBack = new FUPayCallBack() {

            @Override
            public void payResultCallBack(boolean isSuccess, String resultStr, String requestCode) {
                // A "8000" code counts as success. A fresh presenter then reports the order
                // through orderDispose, and the same tag routing as the Alipay handler runs. A "2"
                // code only turns off the SDK's own result view.
                if (requestCode.equals("8000")) {//交易状态
                    new FaXianPresenter(FaXianFragment.this).orderDispose(orderId);
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();

                    if (tag.equals("1")) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "权益升级");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android&token=" + UserData.getInstance().getTokenId() +
                                "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else if (tag.equals("0")) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + "&terminal=android&token=" + UserData.getInstance().getTokenId() +
                                "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else if (tag.equals("2")) {
                        intent.setClass(getActivity(), ShiMingActivity.class);
                        startActivity(intent);
                    }

                } else if (requestCode.equals("2")) {
                    FUPaySDK.setShowFUResultView(false);

                }

            }
        };
        // The SDK result view is turned on before each payment, so a "2" code from an earlier
        // payment does not carry over.
        FUPaySDK.setShowFUResultView(true);
        // The bridge call arrives off the UI thread, so the start is posted to the main Looper and
        // runs after 100 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FUPaySDK.startPayType(getActivity(), FUPayType.ALL_PAY, payModel, payCallBack);
            }
        }, 100);

    }
}
