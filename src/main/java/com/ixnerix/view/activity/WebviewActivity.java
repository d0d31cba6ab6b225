/*
 * Hosts a WebView page whose URL and title come from the launching intent, and connects it to
 * native payment, sharing, login and navigation screens. Every link the WebView would follow goes
 * through shouldOverrideUrlLoading, which hands payment and shopping-app schemes to other apps and
 * sends every other URL to loadPage. loadPage records pageUrl and picks the user agent and headers
 * by host. The JavaScript object registered as "ixnerix" checks pageUrl against the app's own
 * hosts before its navigation, payment and sharing calls. The payment calls store orderId, tag and
 * uplevel in static fields, which the Alipay handler and the Fuiou callback later read to choose
 * the result page. Titles containing 签到 or 抽奖 start st's initSDK, and isLoad blocks a second start
 * until a callback clears it.
 */
package com.ixnerix.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talvetra.AdViewData;
import com.talvetra.st;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vv.show.AdResultListener;
import com.ixnerix.R;
import com.ixnerix.aliay.AuthResult;
import com.ixnerix.aliay.PayResult;
import com.ixnerix.model.entity.AliBean;
import com.ixnerix.model.entity.FuPayInfo;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.KeyboardUtils;
import com.ixnerix.model.util.MyGlideEngine;
import com.ixnerix.model.util.StringUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.WebViewUploadFileHelper;
import com.ixnerix.presenter.contract.home.WebContract;
import com.ixnerix.presenter.imp.home.WebPresenter;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.MyInviteNewActivity;
import com.ixnerix.view.activity.mine.ShiMingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements WebContract.View so WebPresenter can return share data through setShareData.
 */
public class WebviewActivity extends BaseActivity implements WebContract.View {

    /**
     * Message.what value used when the Alipay payV2 result is posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message.what value that mHandler treats as an Alipay authorization result.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Title row that onReceivedTitle swaps with llSearch when the page title contains the
     * store-home text.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;


    /**
     * Launch URL from the 'url' extra; initView loads it once, and onViewClicked uses its prefix
     * to pick the share type.
     */
    private String url;
    /**
     * Launch title from the 'title' extra; it must be present, because onCreate calls contains on
     * it to decide which st request to start.
     */
    private String title;
    /**
     * Last text submitted from editText, passed to the page's search function.
     */
    private String search;
    /**
     * Request code shared by the storage and camera permission request and the ShiMingActivity
     * launch. The two arrive through different callbacks, onRequestPermissionsResult and
     * onActivityResult, so they never collide.
     */
    public final int REQUEST_CODE_SHIMING = 100;
    /**
     * True only when both storage and camera are granted; the file chooser callbacks open the
     * picker only while it is true.
     */
    private boolean hasPerssion;
    /**
     * Holds the pending file chooser callback between InputFileWebChromeClient and
     * onActivityResult.
     */
    private WebViewUploadFileHelper helper = new WebViewUploadFileHelper(this);
    /**
     * Read from the 'bangding' extra with default 0; in this class only toAuth uses it, for
     * logging.
     */
    int bangding = 0;
    /**
     * Headers sent with loads of app pages: token, terminal and Referer. initView fills them
     * before the first load.
     */
    private Map<String, String> headMap = new HashMap<>();
    /**
     * User agent carrying location, tickets and device id; set only for own pages.
     */
    private String appUserAgent;
    /**
     * The WebView's built-in user agent, captured before it is replaced. It is used for all other
     * hosts, so they never receive the tickets.
     */
    private String defaultUserAgent;
    /**
     * URL of the page currently in the WebView. loadPage and onPageStarted write it on the UI
     * thread, and bridge methods read it on the WebView's JavaScript thread, hence volatile.
     */
    private volatile String pageUrl;
    /**
     * Order id, tag and uplevel of the last Alipay or Fuiou payment. They are static, so every
     * instance shares them, and mHandler and the Fuiou callback read them after the payment
     * returns.
     */
    public static String orderId;
    public static String tag;
    public static String uplevel;

    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";


    public static final String PID = "";
    public static final String TARGET_ID = "";


    /**
     * WeChat API created in onCreate; WXMethod registers it again before each payment request.
     */
    private IWXAPI api;
    /**
     * Goods id taken from the latest '/goodsinfo' resource URL; the share button does nothing
     * while it is empty.
     */
    private String goodId;


    //横幅广告
    @BindView(R.id.hf_banner)
    RelativeLayout hfBanner;
    /**
     * Colored bar, looked up only when the launch URL is the platform page and null otherwise, so
     * onReceivedTitle skips it.
     */
    RelativeLayout layoutBarRl;

    //搜索
    @BindView(R.id.edit_query)
    EditText editText;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Created directly in onCreate; setPresenter leaves it alone.
     */
    private WebContract.Presenter mPresenter;
    //插屏广告

    AdViewData baseAdview;
    /**
     * Set when reload starts an st request. The openHF and openCP callbacks clear it on results
     * 1000, 402 and anything 4000 or above, so repeated reload calls are ignored while a request
     * is pending.
     */
    boolean isLoad;

    /**
     * Builds the screen in a fixed order. Views are bound before the extras are used, and initView
     * runs only after url is set, because it ends by loading that URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_layout);


        // Runs before title is read, so the title text is set to null here; the second call after
        // the extras are read shows the real title.
        initTitileView();
        ButterKnife.bind(this);
        requestPermission();

        mPresenter = new WebPresenter(this);

        Intent intent = getIntent();

        if (intent == null) {
            finish();
        }

        url = intent.getExtras().getString("url");

        Log.i("weburl", url);
        title = intent.getExtras().getString("title");

        // The banner container starts hidden and is shown only for titles containing 签到, which
        // also start the banner request. Titles containing 抽奖 start the interstitial request
        // instead.
        hfBanner.setVisibility(View.GONE);
        if (title.contains("签到")) {
            hfBanner.setVisibility(View.VISIBLE);
            reload(1);

        } else if (title.contains("抽奖")) {
            reload(2);
        }

        bangding = intent.getExtras().getInt("bangding", 0);
        initTitileView();
        initView();

        setStatusbar(true);
        // Only on an exact match with the platform URL are the status bar and title bar recolored
        // and layoutBarRl looked up.
        if (url.equals("https://web.store.example/packapp/plat/")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.o2o_top_bg));
            }
            layoutBarRl = (RelativeLayout) findViewById(R.id.layout_bar);
            layoutBarRl.setBackgroundColor(getResources().getColor(R.color.o2o_top_bg));
            title_content_tv.setTextColor(getResources().getColor(R.color.white));
            title_left_img.setImageDrawable(getResources().getDrawable(R.mipmap.title_left_img2));
        }


        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        setEditQuery();

    }

    /**
     * Starts at most one st request at a time: while isLoad is true, later calls return at once.
     * For type 2, any interstitial kept from an earlier 1000 result is destroyed first, so only
     * one is held.
     */
    public void reload(int type) {
        if (isLoad) {
            return;
        }
        isLoad = true;
        if (type == 2) {
            if (baseAdview != null) {
                baseAdview.onDestory();
                baseAdview = null;
            }
        }
        initSDK("", type);
    }


    /**
     * Passes adPosition to st's initSDK. The completion callback ignores its result code and uses
     * the captured type: 1 opens the banner into hfBanner and 2 opens the interstitial.
     */
    void initSDK(String adPosition, int type) {
        Log.i("req", "---------->initSDK");
        st.getInstance()
                .initSDK(getApplication(), "YOUR_AD_APP_ID", adPosition, new AdResultListener() {
                    @Override
                    public void completeHandle(int resultCode, int event, AdViewData adBaseView, String msg) {

                        if (type == 1) {
                            openHF("YOUR_BANNER_AD_ID", hfBanner);
                        } else if (type == 2) {
                            //插屏广告的adId
                            openCP("YOUR_INTERSTITIAL_AD_ID");
                        }

                    }
                });
    }

    /**
     * Sets hasPerssion at once when both permissions are already granted (checkSelfPermission
     * returns 0 for granted). Otherwise it asks for both and leaves onRequestPermissionsResult to
     * set the flag.
     */
    private void requestPermission() {

        if (PermissionChecker.checkSelfPermission(WebviewActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            hasPerssion = true;

        } else {
            hasPerssion = false;
            ActivityCompat.requestPermissions(WebviewActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, REQUEST_CODE_SHIMING);
        }
    }

    /**
     * Hides the right-hand title button and shows the current title.
     */
    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText(title);
        title_right_but.setVisibility(View.GONE);
    }


    /**
     * On any editor action, hides the keyboard and calls the page's search function with the box
     * text. JSON.toJSONString turns the text into a quoted, escaped JavaScript string, so input
     * ab"c becomes search("ab\"c"). Returning false leaves the default editor handling in place.
     */
    private void setEditQuery() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Posts to the UI thread, where evaluateJavascript has to be called.
                runOnUiThread(() -> {
                    KeyboardUtils.hideSoftInput(WebviewActivity.this, editText);
                    search = editText.getText().toString();
                    // 搜索词作为转义后的JS字符串传入
                    webView.evaluateJavascript("search(" + JSON.toJSONString(search) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            System.out.println("search is " + value);
                        }
                    });
                });

                return false;
            }
        });

    }

    /**
     * Configures the WebView, builds both user agents, installs the clients and the bridge, fills
     * headMap, and finally loads url through loadPage. headMap and both user agents must be ready
     * before that last call, because loadPage reads them.
     */
    @Override
    public void initView() {


        // JavaScript and DOM storage are on; app cache, database storage and HTTP caching are off,
        // so each load fetches fresh content. File access is allowed, but file URLs cannot read
        // other files or other origins.
        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        //缩放百分比
        localWebSettings.setTextZoom(100);
        //是否缓存
        localWebSettings.setAppCacheEnabled(false);
        //是否缓存数据
        localWebSettings.setDatabaseEnabled(false);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowContentAccess(true);
        localWebSettings.setAllowFileAccess(true);
        localWebSettings.setAllowFileAccessFromFileURLs(false);
        localWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // Geolocation data is stored in a private app directory;
        // onGeolocationPermissionsShowPrompt answers the prompts.
        localWebSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        localWebSettings.setGeolocationEnabled(true);
        // Values saved under 'LOG_Code' and 'LNG_Code'; when absent they are empty strings, giving
        // 'longitude=,' in the user agent.
        String longitude = (String) SPUtils.get("LOG_Code", "");
        String lat = (String) SPUtils.get("LNG_Code", "");

        // Appending to an empty string means a null registration id becomes the text 'null'.
        String deviceId = "";
        deviceId += JPushInterface.getRegistrationID(WebviewActivity.this);

        // ticket and v20Ticket stay empty when the token info has no O2o part. Otherwise each
        // getter's value is appended, and a null value appears as 'null'.
        String ticket = "";
        if (UserData.getInstance().getTokenInfo().getO2o() == null) {
        } else {
            ticket += UserData.getInstance().getTokenInfo().getO2o().getTicket();
        }

        String v20Ticket = "";
        if (UserData.getInstance().getTokenInfo().getO2o() == null) {
        } else {
            v20Ticket += UserData.getInstance().getTokenInfo().getO2o().getV20_ticket();
        }


        //定位、登录票据和推送id通过UserAgent传给h5
        SPUtils.put("DEVICE_ID", deviceId);
        // Comma-separated user agent that own pages read; with no location and no O2o part it
        // contains 'longitude=,latitude=,ticket=,v20_ticket=,'. It replaces the WebView default
        // entirely rather than extending it.
        String System = "android," + Build.VERSION.RELEASE
                + ",pigcmso2oreallifeapp,versioncode=30110,life_app," + "longitude=" + longitude + ",latitude=" + lat + ",ticket=" + ticket + ",v20_ticket=" + v20Ticket + ",device-id=" + deviceId + ",now_city,city_id," + "now_lang=chinese,now_shop_city,app_domain=web.store.example,liveshow_,livevideo_,village_id=0,pigcms_id=0,main_webview";
        // Must be read before setUserAgentString below, or both fields would hold the app string.
        defaultUserAgent = localWebSettings.getUserAgentString();
        appUserAgent = System;
        localWebSettings.setUserAgentString(System);
        if (!TextUtils.isEmpty(url) && url.contains("/goodsinfo")) {
        }
        // Allows http resources inside https pages from API 22 on, since the check is strictly
        // greater than 21.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//当Html中同时包含 http和https的时候，http也会加载
        }
        webView.getSettings().setBlockNetworkImage(false);//不拦截网络图片
        // Back key steps back in WebView history when possible and otherwise closes the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    finish();
                }
                return false;
            }
        });
        // Both shouldOverrideUrlLoading variants return true on every path, so the WebView never
        // follows a link itself. App schemes go to other apps, and ordinary URLs are reloaded
        // through loadPage, so pageUrl, user agent and headers follow each navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    // 证书校验失败时不继续加载
                super.onReceivedSslError(view, handler, error);

            }

            // String-based variant, called by WebViews before API 24. It differs from the request
            // variant below: tel links start a call here, and .apk links are not special-cased.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("paydebug222", url);
                // A tel link starts ACTION_CALL with the link as data, then reaches the final
                // return true.
                if (url.startsWith("tel")) {
                    if (url != null && url.indexOf("tel") != -1) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ActivityUtils.goKeFu(WebviewActivity.this);
                    }
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    if (isAppInstalled(WebviewActivity.this, "com.taobao.taobao")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;

                } else if (url.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    if (isAppInstalled(WebviewActivity.this, "com.tmall.wireless")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(WebviewActivity.this, "com.jingdong.app.mall")) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;
                } else {
                    // Every other URL is reloaded through loadPage, so headers and user agent are
                    // chosen for the new host.
                    loadPage(url);
                }

                return true;
            }

            // Request-based variant, used from API 24 on; it reads the target from
            // request.getUrl().
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String webUrl;
                if (Build.VERSION.SDK_INT >= 21) {
                    webUrl = request.getUrl().toString();
                } else {
                    webUrl = request.toString();
                }
                Log.i("paydebug1", webUrl);
                // Unlike the string variant, tel links here open the customer-service screen
                // through ActivityUtils.goKeFu.
                if (webUrl.startsWith("tel")) {
                    ActivityUtils.goKeFu(WebviewActivity.this);
                } else if (webUrl.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(webUrl));
                    startActivity(intent);
                    return true;
                } else if (webUrl.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(webUrl));
                    startActivity(intent);
                    return true;
                } else if (webUrl.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(webUrl);
                    if (isAppInstalled(WebviewActivity.this, "com.taobao.taobao")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {

                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;

                } else if (webUrl.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(webUrl);
                    if (isAppInstalled(WebviewActivity.this, "com.tmall.wireless")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;
                } else if (webUrl.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(WebviewActivity.this, "com.jingdong.app.mall")) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(webUrl);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;
                } else if (webUrl.contains(".apk")) {
                    view.stopLoading();
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));

                } else {
                    Log.d("paydebug2222", webUrl);
                    loadPage(webUrl);
                }
                return true;
            }

            // Records every page that starts loading, including history moves from goBack, which
            // skip shouldOverrideUrlLoading, so bridge checks see the page actually shown.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }


            // A failing load hides the progress bar too, just like a finished one.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
            }

            // Watches every resource URL. One containing '/goodsinfo' whose parsed parameters have
            // a non-empty 'id' replaces goodId; for example, .../goodsinfo?id=42 gives '42' when
            // urlSplit maps query names to values. Other URLs leave goodId unchanged.
            @Override
            public void onLoadResource(WebView view, String resUrl) {
                if (!TextUtils.isEmpty(resUrl) && resUrl.contains("/goodsinfo")) {
                    Map<String, String> urlMap = StringUtils.urlSplit(resUrl);
                    if (urlMap != null && !Utils.isEmpty(urlMap.get("id"))) {
                        goodId = urlMap.get("id");
                    }
                }
                super.onLoadResource(view, resUrl);
            }
        });
        webView.setWebChromeClient(new InputFileWebChromeClient());


        // Exposed to page scripts as window.ixnerix; each call runs on the WebView's JavaScript
        // thread, not the UI thread.
        JS2AndroidUtil js2AndroidUtil = new JS2AndroidUtil(this);
        webView.addJavascriptInterface(js2AndroidUtil, "ixnerix");
        //将token和当前终端放到请求头里传给h5

        headMap.put("token", UserData.getInstance().getTokenId());
        // The token is copied into headMap only here, when initView runs.
        headMap.put("terminal", "android");
        headMap.put("Referer", "https://web.store.example");
        //加载时把token加到header里面
        loadPage(url);

    }

    /**
     * Records target as pageUrl before loading, so bridge checks apply at once, then picks user
     * agent and headers by host. Own pages (app hosts and the O2O host) get appUserAgent, but only
     * app hosts also get headMap with the token. For example, a page on the O2O host gets the
     * tickets in the user agent but no token header, and any other host gets the default agent and
     * no headers.
     */
    private void loadPage(String target) {
        pageUrl = target;
        webView.getSettings().setUserAgentString(isOwnPage(target) ? appUserAgent : defaultUserAgent);
        if (isAppPage(target)) {
            webView.loadUrl(target, headMap);
        } else {
            webView.loadUrl(target);
        }
    }

    // The shop's pages and the O2O pages, which read the tickets and location from the user agent.
    private boolean isOwnPage(String target) {
        // An empty or null target is never an own page.
        return isAppPage(target) || (!TextUtils.isEmpty(target)
                && matchesHost(Uri.parse(target).getHost(), Uri.parse(HttpKey.O2O_LOAD_URL).getHost()));
    }

    /**
     * True when the host equals, or is a subdomain of, the BASE_LOAD_URL host or
     * web.store.example. Empty targets and URIs without a host return false through matchesHost.
     */
    private boolean isAppPage(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        return matchesHost(host, Uri.parse(HttpKey.BASE_LOAD_URL).getHost())
                || matchesHost(host, "web.store.example");
    }

    /**
     * Case-insensitive match: the host is equal to base, or ends with a dot plus base. With base
     * web.store.example (17 chars), m.web.store.example (19 chars) is longer than 18, and the
     * region from offset 19-17-1=1 is .web.store.example, so it matches. xweb.store.example (18
     * chars) fails the length test, and any longer host without that dot fails the region test.
     */
    private static boolean matchesHost(String host, String base) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(base)) {
            return false;
        }
        return host.equalsIgnoreCase(base)
                || (host.length() > base.length() + 1
                && host.regionMatches(true, host.length() - base.length() - 1, "." + base, 0, base.length() + 1));
    }

    /**
     * Drops queued messages first, so an Alipay result arriving after close is not handled on a
     * finished activity. It then releases the kept interstitial and the WebView before the base
     * class runs.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (baseAdview != null) {
            baseAdview.onDestory();
            baseAdview = null;
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * The right image is the share button. For logged-in users it requests share data for goodId,
     * with type '1', '' or '5' chosen from the launch url's prefix, and the answer arrives in
     * setShareData; nothing happens while goodId is empty. Users without a token go to
     * LoginActivity. Both left buttons step back in history or close.
     */
    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_img:
                Intent intent = new Intent();
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    String pic = "5";
                    //如果是淘宝的话 这个参数传   1
                    //如果是天猫的话 这个参数传空
                    //否则传     5

                    if (url.startsWith("tbopen://")) {
                        pic = "1";
                    } else if (url.startsWith("tmall://")) {
                        pic = "";
                    } else {
                        pic = "5";
                    }
                    if (mPresenter != null && !TextUtils.isEmpty(goodId)) {
                        mPresenter.getShareData(goodId, pic);
                    }
                } else {
                    intent.setClass(WebviewActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.title_left_img:
            case R.id.title_left_but:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Chrome client that copies the page title into the title bar and switches the share icon and
     * search bar by title. It also routes file chooser requests to helper and answers geolocation
     * prompts.
     */
    public class InputFileWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // title here is the page's title parameter, not the activity field.
            title_content_tv.setText(title);

            // layoutBarRl exists only for the platform page; there the bar hides for the one title
            // '酒店列表' and shows for every other.
            if (layoutBarRl != null) {
                if (title.equals("酒店列表")) {
                    layoutBarRl.setVisibility(View.GONE);
                } else {
                    layoutBarRl.setVisibility(View.VISIBLE);
                }
            }
            // On a '/goodsinfo' page the share icon shows unless the title contains '店铺首页', '提交订单'
            // or '商品评价'. On other pages it shows only for titles containing '商品详情'. Hiding it also
            // replaces the image with white.
            if (!TextUtils.isEmpty(view.getOriginalUrl()) && view.getOriginalUrl().contains("/goodsinfo")) {
                String tempUrl = view.getOriginalUrl();
                title_right_img.setVisibility(View.VISIBLE);
                title_right_img.setImageResource(R.drawable.ic_share);
                if (title.contains("店铺首页") || title.contains("提交订单") || title.contains("商品评价")) {
                    title_right_img.setVisibility(View.GONE);
                    title_right_img.setImageResource(R.color.white);
                }
            } else {
                String tempUrl = view.getOriginalUrl();
                if (title.contains("商品详情")) {
                    title_right_img.setVisibility(View.VISIBLE);
                    title_right_img.setImageResource(R.drawable.ic_share);
                } else {
                    title_right_img.setVisibility(View.GONE);
                    title_right_img.setImageResource(R.color.white);
                }
            }


            // A title containing '店铺首页' replaces the title row with an emptied search box; every
            // other title restores the title row.
            if (title.contains("店铺首页")) {
                editText.setText("");
                llSearch.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.GONE);


            } else {
                llSearch.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }


        /**
         * Older WebView builds call these openFileChooser overloads by name. Each one stores the
         * callback in helper and opens the picker only when permission is held; otherwise it only
         * stores the callback.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity();
            }

        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            helper.setUploadMessage(uploadFile);
            if (hasPerssion) {
                helper.openImageActivity(acceptType);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            helper.setUploadMessage(uploadFile);
            if (hasPerssion) {
                helper.openImageActivity(acceptType, capture);
            }
        }


        /**
         * Returns true to take over the request. Without permission the callback gets null at
         * once, ending the page's request with no files. With permission, helper opens a picker
         * using the accept types and capture flag, and onActivityResult later hands the result
         * back through helper.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            helper.setUploadMessageAboveL(filePathCallback);
            if (hasPerssion) {
                helper.openImageActivity(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
            } else {
                filePathCallback.onReceiveValue(null);
            }

            return true;
        }


        @Override
        public boolean onCreateWindow(WebView window, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(window);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        /**
         * Grants location only to origins that are own pages, and asks the WebView not to remember
         * the answer, so every new prompt is checked again.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            callback.invoke(origin, isOwnPage(origin), false);    //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

    }

    /**
     * Methods callable from page scripts. Those that open with isOwnPage(pageUrl) return silently
     * when the page shown belongs to another host.
     */
    public class JS2AndroidUtil {

        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            this.mActivity = activity;
        }

        //微信支付
        @JavascriptInterface
        public void toWxPay(String data) {
            // data is a JSON object parsed as AliBean. Its order id, tag and uplevel go into
            // WXPayEntryActivity's static fields, and its pay field, itself parsed as a JSON
            // object, carries the request fields WXMethod reads. No request is sent when
            // UMShareAPI reports that WeChat is not installed.
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit1", data);
            AliBean result = Utils.parseObjectToEntry(data, AliBean.class);
            WXPayEntryActivity.orderId = "" + result.getOrder_id();
            WXPayEntryActivity.tag = result.getTag();
            WXPayEntryActivity.uplevel = result.getUplevel();
            if (UMShareAPI.get(WebviewActivity.this).isInstall(WebviewActivity.this, SHARE_MEDIA.WEIXIN)) {
                WXMethod(Utils.parseObjectToEntry(result.getPay(), JSONObject.class));
            } else {
                Toast.makeText(WebviewActivity.this, "您未安装微信或微信版本太低，不支持微信支付", Toast.LENGTH_SHORT).show();
            }
        }

        //支付宝支付
        @JavascriptInterface
        public void toAliPay(String data) {
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit1", data);
            // AliPayMethod parses the data and runs the blocking Alipay call on a new thread.
            AliPayMethod(data);
        }

        //富友支付
        @JavascriptInterface
        public void toFuyouPay(String data) {
            if (!isOwnPage(pageUrl)) return;
            // goPay posts the SDK start to the main looper, because this method runs on the
            // JavaScript thread.
            goPay(data);
        }

        //客服
        @JavascriptInterface
        public void toCustomerService() {
            if (!isOwnPage(pageUrl)) return;
            ActivityUtils.goKeFu(WebviewActivity.this);
        }

        @JavascriptInterface
        public void toMine() {
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit", "toMine");
            // Passes index 4 to MainActivity and keeps this screen open; toHome passes 0 and also
            // finishes.
            Intent intent = new Intent(WebviewActivity.this, MainActivity.class);
            intent.putExtra("index", 4);
            startActivity(intent);
        }

        //购物车
        @JavascriptInterface
        public void toCart() {

        }

        @JavascriptInterface
        public void toHome() {
            if (!isOwnPage(pageUrl)) return;
            Intent intent = new Intent(WebviewActivity.this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
            finish();

        }


        //邀请

        @JavascriptInterface
        public void toInvite() {
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit", "toInvite");
            Intent intent = new Intent(WebviewActivity.this, MyInviteNewActivity.class);
            // Prefixing with an empty string sends 'null' when the invite code is null.
            intent.putExtra("code", "" + UserData.getInstance().getMineBean().getInvite_code());
            startActivity(intent);
        }

        @JavascriptInterface
        public void toShare(String info) {
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit", "toShare");
            // info is a JSON object with img, url, title and info fields; it is parsed only when a
            // share target is chosen, once per click.
            DialogUtil.share(WebviewActivity.this, new MyShareClickListener() {

                @Override
                public void wexin() {
                    JSONObject result = Utils.parseObjectToEntry(info, JSONObject.class);
                    UMImage image = new UMImage(WebviewActivity.this, result.getString("img"));//网络图片
                    UMWeb web = new UMWeb(result.getString("url"));
                    web.setTitle(result.getString("title"));
                    web.setThumb(image);
                    web.setDescription(result.getString("info"));
                    new ShareAction(WebviewActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                }

                @Override
                public void wexinCircle() {

                    JSONObject result = Utils.parseObjectToEntry(info, JSONObject.class);
                    UMImage image = new UMImage(WebviewActivity.this, result.getString("img"));//网络图片
                    UMWeb web = new UMWeb(result.getString("url"));
                    web.setTitle(result.getString("title"));
                    web.setThumb(image);
                    web.setDescription(result.getString("info"));

                    new ShareAction(WebviewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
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


        //跳转登录
        @JavascriptInterface
        public void toLogin() {
            // Opens LoginActivity and closes this screen, so returning from login does not come
            // back here.
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit", "toLogin");
            Intent intent = new Intent(WebviewActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        //关闭Webview
        @JavascriptInterface
        public void closeWebView() {
            if (!isOwnPage(pageUrl)) return;
            finish();
        }


        //会员

        @JavascriptInterface
        public void toMemberInfo() {
            if (!isOwnPage(pageUrl)) return;

            Log.i("Retrofit", "toMemberInfo");
            // Loads the member page directly with headMap, not through loadPage, so the user agent
            // stays as it is; onPageStarted still updates pageUrl. loadUrl must run on the UI
            // thread, hence runOnUiThread.
            runOnUiThread(() -> webView.loadUrl(HttpKey.BASE_LOAD_URL + "user/member/info?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay(), headMap));
        }

        @JavascriptInterface
        public void toAuth() {
            if (!isOwnPage(pageUrl)) return;
            Log.i("Retrofit", "toAuth执行 ---->" + bangding);
            Log.i("Retrofit", "toAuth");

            Intent intent = new Intent(WebviewActivity.this, ShiMingActivity.class);

            // The result comes back in onActivityResult under REQUEST_CODE_SHIMING, which pushes
            // the new verification flags to the page.
            startActivityForResult(intent, REQUEST_CODE_SHIMING);
        }

        @JavascriptInterface
        public void toPlayVideo(String videoUrl) {
            Log.i("Retrofit", "toPlayVideo()");
            // Hands the video URL to PictureSelector's external player.
            PictureSelector.create(WebviewActivity.this)
                    .themeStyle(R.style.picture_default_style)
                    .externalPictureVideo(videoUrl);

        }

        @JavascriptInterface
        public void toShowImage(String image) {
            Log.i("Retrofit", "toShowImage()" + image);
            // Expects JSON such as {"index":1,"images":["a.jpg","b.png"]}. Each non-empty entry
            // becomes a LocalMedia whose MIME type is 'image/' plus the text after the last dot of
            // its file name, so b.png gives image/png and a name without a dot gives image/ plus
            // the whole name. Empty entries are skipped, and index goes to the preview as given.
            if (!TextUtils.isEmpty(image)) {
                JSONObject object = JSON.parseObject(image);
                if (!object.isEmpty()) {
                    int index = object.getIntValue("index");
                    JSONArray array = JSONArray.parseArray(object.getString("images"));
                    List<LocalMedia> result = new ArrayList<>();
                    if (!array.isEmpty()) {
                        for (int i = 0; i < array.size(); i++) {
                            String img = array.getString(i);
                            LocalMedia media = new LocalMedia();
                            if (!TextUtils.isEmpty(img)) {
                                String name = StringUtils.getFileName(img);
                                media.setMimeType("image/" + name.substring(name.lastIndexOf(".") + 1, name.length()));
                                media.setOriginalPath(img);
                                media.setCompressPath(img);
                                media.setCompressed(true);
                                media.setPath(img);
                                media.setFileName(name);
                                result.add(media);
                            }
                        }
                    }
                    PictureSelector.create(WebviewActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(false)
                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                            .openExternalPreview(index, result);
                }
            }
        }

        @JavascriptInterface
        public void toTaobao() {

        }

        @JavascriptInterface
        public void toTianmao() {

        }

        @JavascriptInterface
        public void toJindong() {

        }

    }


    /**
     * Created on the main thread with the default Looper constructor, so AliPayMethod's worker
     * thread hands its result here for handling on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The static tag chooses the follow-up after a '9000' status: '1' opens the
                // upgrade result page with uplevel, '0' the order result page with orderId, '2'
                // ShiMingActivity, and any other tag nothing. '6001', '5000' and '6002' each show
                // their own toast; any other status shows the failure toast.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("paydebug", msg.obj + "====xx====");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // finish only marks the activity to close, so the toast and startActivity
                        // calls after it still run.
                        WebviewActivity.this.finish();
                        Toast.makeText(WebviewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        if (tag.equals("1")) {
                            intent.setClass(WebviewActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "权益升级");
                            // The follow-up page carries the token and both verification flags in
                            // its query; the new WebviewActivity applies the same header and
                            // user-agent rules to it.
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            WebviewActivity.this.startActivity(intent);
                        } else if (tag.equals("0")) {
                            intent.setClass(WebviewActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "订单详情");
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            WebviewActivity.this.startActivity(intent);
                        } else if (tag.equals("2")) {
                            intent.setClass(WebviewActivity.this, ShiMingActivity.class);
                            WebviewActivity.this.startActivity(intent);
                        }


                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(WebviewActivity.this, "取消付款", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            Toast.makeText(WebviewActivity.this, "重复请求", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            Toast.makeText(WebviewActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WebviewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                }
                // Either way, the toast includes the auth code from AuthResult.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(WebviewActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(WebviewActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * app是否安装
     */
    private boolean isAppInstalled(Context context, String packagename) {
        // getPackageInfo throws NameNotFoundException for a package that is absent, and that is
        // turned into false.
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stores orderId, tag and uplevel before the payment starts so mHandler can route the result.
     * It then runs payV2 on a new thread, since the call blocks, and posts the result map to
     * mHandler as SDK_PAY_FLAG.
     */
    private void AliPayMethod(String data) {
        AliBean aliBean = Utils.parseObjectToEntry(data, AliBean.class);
        // The empty-string prefix turns the order id into text; for example, 12345 becomes
        // '12345'.
        orderId = "" + aliBean.getOrder_id();
        tag = aliBean.getTag();
        uplevel = aliBean.getUplevel();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WebviewActivity.this);
                Map<String, String> result = alipay.payV2(aliBean.getPay(), true);

                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the Fuiou order fields from the page's JSON into FUPayParamModel and records orderId,
     * tag and uplevel here, with orderId also set in WXPayEntryActivity. The SDK then starts on
     * the main looper 100 ms later, and the callback chooses the follow-up from the result code.
     */
    private void goPay(String data) {
        FuPayInfo payInfo = Utils.parseObjectToEntry(data, FuPayInfo.class);
        Log.i("Retrofit1", data + "");
        orderId = payInfo.getOrderId();
        tag = payInfo.getTag();
        uplevel = payInfo.getUplevel();
        WXPayEntryActivity.orderId = payInfo.getOrderId();
        FUPayParamModel payParamModel = new FUPayParamModel();
        payParamModel.order_token = payInfo.getOrder_token();
        payParamModel.mchntCd = payInfo.getMchntCd();//商户号
        payParamModel.orderDate = payInfo.getOrderDate();//订单日期
        payParamModel.orderAmt = payInfo.getOrderAmt();//订单金额
        payParamModel.orderId = payInfo.getOrderId();//订单号
        payParamModel.pageNotifyUrl = payInfo.getPageNotifyUrl();//页面通知URL
        payParamModel.backNotifyUrl = payInfo.getBackNotifyUrl();//后台通知URL
        // An empty goods name is replaced with '商品'; the name must not be null, because equals is
        // called on it.
        payParamModel.goodsName = payInfo.getGoodsName().equals("") ? "商品" : payInfo.getGoodsName();//商品名称
        payParamModel.goodsDetail = "商品详情";//商品详情
        payParamModel.orderTmStart = payInfo.getOrderTmStart();
        payParamModel.orderTmEnd = payInfo.getOrderTmEnd();
        payParamModel.appScheme = "fuioupay://" + payInfo.getMchntCd() + "/01";

        /** 调起SDK 传入参数 **/
        FUPaySDK.setPayEnvType(EnvType.PRO);
        // The production environment and the WeChat app id are set before each start.
        FUPaySDK.initWXApi("YOUR_WECHAT_APP_ID");//初始化微信SDK
        FUPayCallBack payCallBack = new FUPayCallBack() {

            @Override
            public void payResultCallBack(boolean isSuc, String msg, String code) {
                // code must not be null, because equals is called on it. On '8000' this reports
                // the order through a new WebPresenter, closes this screen and routes by tag as
                // the Alipay handler does. On '2' it only turns the SDK result view off; any other
                // code does nothing here.
                Log.i("Retrofit1", "isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                //支付成功 code = 8000
                if (code.equals("8000")) {
                    new WebPresenter(WebviewActivity.this).orderDispose(orderId);
                    WebviewActivity.this.finish();
                    Toast.makeText(WebviewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    if (tag.equals("1")) {
                        intent.setClass(WebviewActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "权益升级");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        WebviewActivity.this.startActivity(intent);
                    } else if (tag.equals("0")) {
                        intent.setClass(WebviewActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        WebviewActivity.this.startActivity(intent);
                    } else if (tag.equals("2")) {
                        intent.setClass(WebviewActivity.this, ShiMingActivity.class);
                        WebviewActivity.this.startActivity(intent);
                    }
                } else if (code.equals("2")) {
                    FUPaySDK.setShowFUResultView(false);
                }
            }
        };

        // The result view is turned on before each start, so an earlier code '2' callback that
        // turned it off does not carry over.
        FUPaySDK.setShowFUResultView(true);

        // Main-looper Handler, so startPayType runs on the UI thread even though goPay is called
        // from the JavaScript bridge thread.
        Handler mHandler2 = new Handler(Looper.getMainLooper());
        mHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                FUPaySDK.startPayType(WebviewActivity.this, FUPayType.ALL_PAY, payParamModel, payCallBack);
            }
        }, 100);
    }

    /**
     * Builds a PayReq from the pay JSON's appid, partnerid, prepayid, noncestr, timestamp, package
     * and paySign fields and sends it through api. Any exception, including a null params object,
     * ends in the '订单返回错误' toast instead of a crash.
     */
    private void WXMethod(JSONObject params) {
        try {
            Log.d("paydebug", params.getString("appId") + "==" + params.getString("partnerid") + "--" + params.getString("prepayid"));
            PayReq request = new PayReq();
            request.appId = params.getString("appid");
            request.partnerId = params.getString("partnerid");
            request.prepayId = params.getString("prepayid");
            request.nonceStr = params.getString("noncestr");
            request.timeStamp = params.getString("timestamp");
            request.packageValue = params.getString("package");
            request.sign = params.getString("paySign");
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(request);
            Log.d("paydebug", "正常调起支付");
        } catch (Exception e) {
            Toast.makeText(WebviewActivity.this, "订单返回错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles only the REQUEST_CODE_SHIMING request with a non-empty permission list. Every
     * permission must be granted and the result count must match: with two permissions, results
     * [0, -1] or a single result give false. hasPerssion is then set for the file chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_SHIMING && permissions != null && permissions.length > 0) {
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                hasPerssion = true;
            } else {
                hasPerssion = false;
                Toast.makeText(this, "未同意权限，无法连接蓝牙", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * helper sees every result first, so a pending file chooser callback is answered. A successful
     * REQUEST_CODE_SHIMING result then calls the page's updateAuthInfo with the two flags; for
     * example, 1 and 0 give javascript:updateAuthInfo(1, 0).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SHIMING) {
            Log.i("Retrofit", "toAuth回调");
            webView.loadUrl("javascript:updateAuthInfo(" + UserData.getInstance().getMineBean().getIs_verified() + ", " + UserData.getInstance().getMineBean().getIs_verified_pay() + ")", headMap);
        }

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * WebPresenter is built directly in onCreate, so nothing is kept here.
     */
    @Override
    public void setPresenter(WebContract.Presenter presenter) {

    }

    /**
     * A null result shows an error toast. Otherwise one UMWeb is built from the data and shared to
     * WeChat or WeChat Moments, depending on the dialog choice.
     */
    @Override
    public void setShareData(ShareBean shareData) {
        if (shareData == null) {
            HToast.showToast("分享出错了");
            return;
        }
        UMImage image = new UMImage(WebviewActivity.this, shareData.getImg());//网络图片
        UMWeb web = new UMWeb(shareData.getUrl());
        web.setTitle(shareData.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareData.getInfo());
        DialogUtil.share(this, new MyShareClickListener() {

            @Override
            public void wexin() {

                new ShareAction(WebviewActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
            }

            @Override
            public void wexinCircle() {
                new ShareAction(WebviewActivity.this)
                        .withMedia(web)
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
     * Shared by the bridge's toShare and by setShareData. The base class's loading indicator spans
     * each share, and failure and cancel also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            dismissLoading();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            Toast.makeText(WebviewActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(WebviewActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * @param adId 代码位id
     * @param rl   广告容器
     *             横幅广告
     */
    public void openHF(String adId, ViewGroup rl) {
        // Passes the banner container to st's openHF. In the callback, 1000 clears isLoad and
        // calls showImpr, while 402 and every code of 4000 or more clear isLoad so reload can run
        // again. Codes 4000 to 4005 also show a toast, and 2000 and 3000 change nothing.
        st.getInstance()
                .openHF(this,
                        adId,
                        1,
                        rl,
                        new AdResultListener() {
                            @Override
                            public void completeHandle(int resultCode, int event, AdViewData baseAdview, String msg) {
                                // baseAdview here is the callback parameter; unlike openCP, the
                                // banner result is not kept in the field.
                                if (resultCode == 1000) {
                                    isLoad = false;
                                    //处理事件
                                    if (baseAdview != null) {
                                        baseAdview.showImpr();
                                    }
                                } else if (resultCode == 2000) {
                                    //广告显示关闭按钮
                                } else if (resultCode == 3000) {
                                    //广告点击关闭按钮
                                } else if (resultCode == 402) {
                                    //关闭
                                    isLoad = false;
                                } else if (resultCode >= 4000) {
                                    isLoad = false;

                                    switch (resultCode) {
                                        case 4000:
                                            Toast.makeText(getApplicationContext(), "没有广告填充", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 4001:
                                            Toast.makeText(getApplicationContext(), "广告参数错误", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 4002:
                                            Toast.makeText(getApplicationContext(), "广告数据获取错误", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 4003:
                                            Toast.makeText(getApplicationContext(), "无效广告数据", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 4004:
                                            Toast.makeText(getApplicationContext(), "广告位无效", Toast.LENGTH_SHORT).show();
                                            break;

                                        case 4005:
                                            Toast.makeText(getApplicationContext(), "广告请求超时", Toast.LENGTH_SHORT).show();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
    }

    /**
     * @param adId 代码位id
     *             插屏广告
     */
    public void openCP(String adId) {
        // Same result handling as openHF, with two differences. A 1000 result stores the view in
        // the field, so reload(2) and onDestroy can destroy it, and 5000 shows the end toast
        // instead of going through the switch.
        st.getInstance()
                .openCP(this,
                        adId,
                        1,
                        new AdResultListener() {
                            @Override
                            public void completeHandle(int resultCode, int event, AdViewData baseAdview, String msg) {
                                if (resultCode == 1000) {
                                    isLoad = false;
                                    //处理事件
                                    if (baseAdview != null) {
                                        // Qualified with WebviewActivity.this because the
                                        // parameter has the same name as the field.
                                        WebviewActivity.this.baseAdview = baseAdview;
                                        baseAdview.showImpr();
                                    }
                                } else if (resultCode == 2000) {
                                    //广告显示关闭按钮
                                } else if (resultCode == 3000) {
                                    //广告点击关闭按钮
                                } else if (resultCode == 402) {
                                    //关闭
                                    isLoad = false;
                                } else if (resultCode >= 4000) {
                                    isLoad = false;
                                    if (resultCode == 5000) {
                                        Toast.makeText(getApplicationContext(), "广告结束", Toast.LENGTH_SHORT).show();
                                    } else {
                                        switch (resultCode) {
                                            case 4000:
                                                isLoad = false;
                                                Toast.makeText(getApplicationContext(), "没有广告填充", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 4001:
                                                Toast.makeText(getApplicationContext(), "广告参数错误", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 4002:
                                                Toast.makeText(getApplicationContext(), "广告数据获取错误", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 4003:
                                                Toast.makeText(getApplicationContext(), "无效广告数据", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 4004:
                                                Toast.makeText(getApplicationContext(), "广告位无效", Toast.LENGTH_SHORT).show();
                                                break;

                                            case 4005:
                                                Toast.makeText(getApplicationContext(), "广告请求超时", Toast.LENGTH_SHORT).show();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause is forwarded to st with this activity; onResume does the same for resume.
        st.getInstance()
                .pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        st.getInstance()
                .resume(this);
    }
}
