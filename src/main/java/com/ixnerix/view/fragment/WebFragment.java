/*
 * Hosts a web page in a WebView and connects it to native screens, sharing and three payment
 * flows. onCreateView binds the views, and initView then sets up the WebView: the URL-routing
 * client, the chrome client for titles and file picking, and the JS2AndroidUtil bridge under the
 * name "ixnerix". Page scripts call bridge methods that parse a JSON message and start Alipay (on
 * a worker thread, with the result posted to mHandler), WeChat (through api) or FUPaySDK (with a
 * callback). Payment paths store orderId, tag and uplevel in static fields, which the result
 * handlers read later to pick the follow-up screen. urlOld holds the starting page, and the
 * fragment returns to it when history runs out.
 */
package com.ixnerix.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.ImageView;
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
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.WebViewUploadFileHelper;
import com.ixnerix.presenter.contract.home.WebContract;
import com.ixnerix.presenter.imp.home.WebPresenter;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.MyInviteActivity;
import com.ixnerix.view.activity.mine.ShiMingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.listener.SwitchDisplayClickListener;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * Implements the web contract view, but its presenter callbacks have empty bodies; a WebPresenter
 * is created only after a successful FUPaySDK payment, to report the order.
 */
public class WebFragment extends BaseFragment implements WebContract.View {
    /**
     * Only used to build the upload helper; every other call here goes through getActivity().
     */
    private Activity activity;
    private View home_view;
    /**
     * title and url hold the starting title and address, and nothing here reassigns them after the
     * constructor, so each pair holds equal values. urlOld is the page reloaded when back history
     * is empty or after a link is handed to another app.
     */
    private String title,url,titleOld,urlOld;
    /**
     * Receives true while one of the two titles "周边商家" or "福利专区" is showing, and false for any
     * other title.
     */
    private SwitchDisplayClickListener switchDisplayClickListener;
    /**
     * Keeps the pending file-chooser callback and opens the picker; the chrome client hands it
     * each callback before deciding whether to pick.
     */
    private WebViewUploadFileHelper helper;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_content_tv)
    TextView title_content_tv;
    @BindView(R.id.title_left_img)
    ImageView title_left_img;
    @BindView(R.id.title_left_but)
    Button title_left_but;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Only this constructor sets title, url, the helper and the listener, and onCreateView,
     * setUserVisibleHint and the title handling all dereference them.
     */
    public WebFragment(Activity activity, String title,String url,
                       SwitchDisplayClickListener switchDisplayClickListener){
        this.activity=activity;
        this.helper=new WebViewUploadFileHelper(activity);
        this.title=title;
        this.titleOld=title;
        this.url=url;
        this.urlOld=url;
        this.switchDisplayClickListener=switchDisplayClickListener;
    }

    /**
     * Leaves title, url, helper and the listener null, while the lifecycle code below expects them
     * to be set.
     */
    public WebFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the "福利专区" tab becomes visible, it reloads its starting URL, so it always
        // reopens at the first page instead of wherever the user last navigated.
        if(isVisibleToUser){
            if(title.equals("福利专区")){
                webView.loadUrl(urlOld);
            }
        }

    }

    /**
     * Reflects the storage and camera grant state as of the last requestPermission call; the
     * file-chooser methods read it to decide between picking and asking again.
     */
    private boolean hasPerssion;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.home_webview_activity_layout, container, false);
        // Binding has to happen before initView, because initView works on the bound webView,
        // progressBar and title views.
        ButterKnife.bind(this, home_view);
        initView();
        title_content_tv.setText(title);
        // The two special titles hide the back arrow and report true to the listener; every other
        // starting title shows the arrow and reports false.
        if(title.equals("周边商家")||title.equals("福利专区")){
            title_left_img.setVisibility(View.INVISIBLE);
            switchDisplayClickListener.switchShow(true);
        }else{
            title_left_img.setVisibility(View.VISIBLE);
            switchDisplayClickListener.switchShow(false);

        }
        // The back arrow and the back button only step through WebView history; on the first page
        // they do nothing.
        title_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webView.canGoBack()){
                    webView.goBack();
                }
            }
        });
        title_left_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webView.canGoBack()){
                    webView.goBack();
                }
            }
        });
        return home_view;
    }
    /**
     * Created in initView and used later by WXMethod, so WeChat payment depends on the view having
     * been created first.
     */
    private IWXAPI api;
    private void initView() {
        // Runs first so that hasPerssion is set before any page can open a file chooser.
        requestPermission();
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the "ixnerix" bridge added at the end of this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        // With app cache and databases off and LOAD_NO_CACHE set below, each load is fetched from
        // the network, while DOM storage stays on for page scripts.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowContentAccess(true);
        // File URLs may be loaded, but pages loaded from them cannot read other files or other
        // origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The check is strictly greater than 21, so API 21 itself keeps the default mixed-content
        // mode.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is shown only when Utils.isContainChinese accepts it and it does not
                // contain HttpKey.BASE_LOAD_URL. A title that is just a page address under that
                // base is therefore cleared to blank.
                if(!title.contains(HttpKey.BASE_LOAD_URL)&& Utils.isContainChinese(title)){
                    title_content_tv.setText(title);
                }else{
                    title_content_tv.setText("");
                }
                if(title.equals("周边商家")||title.equals("福利专区")){
                    title_left_img.setVisibility(View.INVISIBLE);
                    switchDisplayClickListener.switchShow(true);
                }else{
                    title_left_img.setVisibility(View.VISIBLE);
                    switchDisplayClickListener.switchShow(false);

                }
            }
        };
        webView.setWebChromeClient(wvcc);
        // Back-key handling: when history exists it steps back and consumes the event. Otherwise
        // it reloads urlOld and returns false, so the same key press still reaches the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down action is handled, so the matching up event does not trigger a
                // second step back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //表示按返回键 时的操作
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if(webView.canGoBack()){
                            webView.goBack();
                            return true;
                        }else{
                            webView.loadUrl(urlOld);
                        }
                    }
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Log.i("playking", urlString);
                if(urlString.startsWith("tel:")){
                    ActivityUtils.goKeFu(getActivity());
                    return true;
                }
                else if(urlString.startsWith("tbopen://")){
                    Intent intent= new Intent();
                    // NEW_TASK lets the external app open in its own task, separate from this
                    // activity's back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri item_url= Uri.parse(urlString);
                    // The intent is sent only when the target package is installed; without a
                    // handler, startActivity would throw. In both branches the page then steps
                    // back, or reloads urlOld, so the view leaves the scheme link behind.
                    if(isAppInstalled(getActivity(),"com.taobao.taobao")){
                        intent.setData(item_url);
                        startActivity(intent);
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        };
                    }else{
                        HToast.showToast("未安装淘宝");
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        };
                    }
                    return true;
                }
                else if(urlString.startsWith("tmall://")){
                Intent intent= new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                Uri item_url= Uri.parse(urlString);
                if(isAppInstalled(getActivity(),"com.tmall.wireless")){
                    intent.setData(item_url);
                    startActivity(intent);
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        webView.loadUrl(urlOld);
                    }
                }else{
                    HToast.showToast("未安装天猫");
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        webView.loadUrl(urlOld);
                    }
                }
                return true;
            }
                else if(urlString.startsWith("openapp.jdmobile://")){
                // Same pattern again, but the package check comes before the intent is built.
                if(isAppInstalled(getActivity(),"com.jingdong.app.mall")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(urlString);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    startActivity(intent);
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        webView.loadUrl(urlOld);
                    };
                }else{
                    HToast.showToast("未安装京东");
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        webView.loadUrl(urlOld);
                    };
                }
                return true;
            }
                else if(urlString.equals(urlOld)){
                    webView.loadUrl(urlString);
                }else{
                    // Every other address opens a separate WebviewActivity with the fixed title
                    // "喜潮潮", so this fragment stays on its starting page.
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title","喜潮潮");
                    intent.putExtra("url",urlString);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                String urlString;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    urlString=webResourceRequest.getUrl().toString();
                }else{
                    urlString=webResourceRequest.toString();
                }
                Log.i("playking", urlString);
                if(urlString.startsWith("tel:")){
                    ActivityUtils.goKeFu(getActivity());
                    return true;
                }
                else if(urlString.startsWith("tbopen://")){
                    Intent intent= new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri item_url= Uri.parse(urlString);
                    if(isAppInstalled(getActivity(),"com.taobao.taobao")){
                        intent.setData(item_url);
                        startActivity(intent);
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        }
                    }else{
                        HToast.showToast("未安装淘宝");
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                }
                else if(urlString.startsWith("tmall://")){
                    Intent intent= new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri item_url= Uri.parse(urlString);
                    if(isAppInstalled(getActivity(),"com.tmall.wireless")){
                        intent.setData(item_url);
                        startActivity(intent);
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        };
                    }else{
                        HToast.showToast("未安装天猫");
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        };
                    }
                    return true;
                }
                else if(urlString.startsWith("openapp.jdmobile://")){
                    if(isAppInstalled(getActivity(),"com.jingdong.app.mall")){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(urlString);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        startActivity(intent);
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        };
                    }else{
                        HToast.showToast("未安装京东");
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            webView.loadUrl(urlOld);
                        };
                    }
                    return true;
                }
                else if(urlString.equals(urlOld)){
                    webView.loadUrl(urlString);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title","喜潮潮");
                    intent.putExtra("url",urlString);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown from page start until the page finishes or reports an
                // error.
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
        // Set last in initView, so this is the chrome client that handles titles, file choosing
        // and new-window requests.
        webView.setWebChromeClient(new InputFileWebChromeClient());
        // Page scripts reach the bridge as window.ixnerix; only its @JavascriptInterface methods
        // are callable from the page.
        webView.addJavascriptInterface(new JS2AndroidUtil(getActivity()), "ixnerix");
        // The first load comes after all clients and the bridge are in place, so even the first
        // page goes through the routing above.
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If either storage or camera is missing, it asks for both under request code 100 and records
     * false. The flag becomes true only on a later call that finds both granted, for example the
     * next file-chooser attempt.
     */
    private void requestPermission() {
        int resultStorage = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int resultCamera = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (resultStorage != PackageManager.PERMISSION_GRANTED ||
                resultCamera != PackageManager.PERMISSION_GRANTED) {
            hasPerssion = false;
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            hasPerssion = true;
        }
    }

    /**
     * Bridge methods run on the WebView's JavaScript thread, not the main thread, and each one
     * starts its native action directly from there.
     */
    public class JS2AndroidUtil {
        private Activity mActivity;
        public JS2AndroidUtil(Activity activitys) {
            this.mActivity = activitys;
        }

        /**
         * 前往我的主页
         */
        @JavascriptInterface
        public void toMine() {
            // Opens MainActivity with extra "index" set to 4; toHome uses the same extra with 0.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("index",4);
            startActivity(intent);
        }
        /**
         * 前往我的邀请有礼
         */
        @JavascriptInterface
        public void toInvite() {
            Log.i("Retrofit","toInvite");
            Intent intent = new Intent(getActivity(), MyInviteActivity.class);
            // The "" concatenation turns the invite code into a string, so a null code arrives as
            // the text "null".
            intent.putExtra("code",""+ UserData.getInstance().getMineBean().getInvite_code());
            startActivity(intent);
        }
        /**
         * 前往我的分享
         */
        @JavascriptInterface
        public void toShare(String msg) {
            // msg is a JSON object read through the keys "img", "url", "title" and "info".
            // Together they build a web link with an image thumbnail, which the share dialog sends
            // to one of two WeChat targets.
            JSONObject object=Utils.parseObjectToEntry(msg,JSONObject.class);
            UMImage image = new UMImage(getActivity(), object.getString("img"));
            UMWeb web = new UMWeb(object.getString("url"));
            web.setTitle(object.getString("title"));
            web.setThumb(image);
            web.setDescription(object.getString("info"));
            DialogUtil.share(getActivity(), new MyShareClickListener() {
                @Override
                public void wexin() {
                    // shareListener shows the loading indicator when sharing starts and dismisses
                    // it on result, error or cancel.
                    new ShareAction(getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                }

                @Override
                public void wexinCircle() {
                    new ShareAction(getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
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
         * 前往登陆
         */
        @JavascriptInterface
        public void toLogin() {
            Intent login = new Intent(getActivity(), LoginActivity.class);
            startActivity(login);
        }

        @JavascriptInterface
        public void toCart() {
        }
        /**
         * 前往首页
         */
        @JavascriptInterface
        public void toHome() {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("index",0);
            startActivity(intent);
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


        /**
         * 联系客服
         */
        @JavascriptInterface
        public void toCustomerService() {
            // Same destination the "tel:" links are routed to.
            ActivityUtils.goKeFu(getActivity());
        }

        /**
         * 阿里支付
         */
        @JavascriptInterface
        public void toAliPay(String msg) {
            AliPayMethod(msg);
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void toWxPay(String msg) {
            // msg is parsed as AliBean. Its order id, tag and uplevel go into WXPayEntryActivity's
            // static fields, where that class's result handling can read them. Its "pay" field is
            // itself a JSON string, parsed again before WXMethod.
            AliBean aliBean = Utils.parseObjectToEntry(msg, AliBean.class);
            // Concatenating with "" turns the order id into a string, so a null id is stored as
            // the text "null".
            WXPayEntryActivity.orderId=aliBean.getOrder_id()+"";
            WXPayEntryActivity.tag=aliBean.getTag();
            WXPayEntryActivity.uplevel=aliBean.getUplevel();
            UMShareAPI umApi = UMShareAPI.get(getActivity());
            // Payment starts only when the share SDK reports WeChat as installed; otherwise a
            // toast is shown and nothing is sent.
            boolean isInstall = umApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
            if(isInstall){
                WXMethod(Utils.parseObjectToEntry(aliBean.getPay(), JSONObject.class));
            }else{
                Toast.makeText(getActivity(), "您未安装微信或微信版本太低，不支付微信支付", Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * 富友支付
         */
        @JavascriptInterface
        public void toFuyouPay(String msg) {
            goPay(msg);
        }
    }
    /**
     * 富友支付
     */
    private void goPay(String msg) {
        // Stores orderId, tag and uplevel in this class's static fields before starting, because
        // payResultCallBack reads them once the SDK answers. The order id is also copied to
        // WXPayEntryActivity.
        FuPayInfo fuPayInfo = Utils.parseObjectToEntry(msg, FuPayInfo.class);
        orderId=fuPayInfo.getOrderId();
        tag=fuPayInfo.getTag();
        uplevel=fuPayInfo.getUplevel();
        WXPayEntryActivity.orderId=fuPayInfo.getOrderId();
        FUPayParamModel fuPaySdkModel = new FUPayParamModel();

        fuPaySdkModel.order_token = fuPayInfo.getOrder_token();
        // 设置与下发给控件的商户号保持一致
        fuPaySdkModel.mchntCd = fuPayInfo.getMchntCd();
        fuPaySdkModel.orderDate = fuPayInfo.getOrderDate();
        fuPaySdkModel.orderAmt = fuPayInfo.getOrderAmt();
        fuPaySdkModel.orderId = fuPayInfo.getOrderId();
        fuPaySdkModel.pageNotifyUrl = fuPayInfo.getPageNotifyUrl();
        fuPaySdkModel.backNotifyUrl = fuPayInfo.getBackNotifyUrl();
        // An empty goods name falls back to the default text "商品"; goodsDetail is always the fixed
        // text.
        fuPaySdkModel.goodsName = fuPayInfo.getGoodsName().equals("") ? "商品" : fuPayInfo.getGoodsName();
        fuPaySdkModel.goodsDetail = "商品详情";
        fuPaySdkModel.orderTmStart = fuPayInfo.getOrderTmStart();
        fuPaySdkModel.orderTmEnd = fuPayInfo.getOrderTmEnd();
        fuPaySdkModel.appScheme = "fuioupay://" + fuPayInfo.getMchntCd() + "/01";

        // 设置当前应用使用的环境
        FUPaySDK.setPayEnvType(EnvType.PRO);
        // 设置微信appid ,若使用微信支付需先设置
        FUPaySDK.initWXApi("YOUR_WECHAT_APP_ID");

        FUPayCallBack fuPayCallBack = new FUPayCallBack() {

            @Override
            public void payResultCallBack(boolean isSuc, String baseResp, String code) {
                Log.i("Retrofit1","isSuc="  +isSuc+ "\n" + "code=" + code+ "\n" +"msg="  +   baseResp);

                // Only code "8000" takes the success path: it reports the stored orderId through
                // WebPresenter.orderDispose, shows a toast and picks a screen by tag. Tag "1"
                // opens the upgrade result page, "0" the order result page and "2"
                // ShiMingActivity; any other tag opens nothing.
                if (code.equals("8000")) {
                    //支付成功，商户服务端支付成功业务处理
                    new WebPresenter(WebFragment.this).orderDispose(orderId);
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();

                    Intent intent=new Intent();
                    if(tag.equals("1")){//升级
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title","权益升级");
                        // With uplevel "3", token "t", isAuth 1 and isPayAuth 0, the address is
                        // BASE_LOAD_URL +
                        // "business/result?uplevel=3&terminal=android&token=t&isAuth=1&isPayAuth=0".
                        intent.putExtra("url",HttpKey.BASE_LOAD_URL+"business/result?" +
                                "uplevel="+uplevel+"&" +
                                "terminal=android&" +
                                "token=" +UserData.getInstance().getTokenId() +"&" +
                                "isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&" +
                                "isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay()+"");
                        startActivity(intent);
                    }else if(tag.equals("0")){
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title","订单详情");
                        // Same query layout, but it starts with state=1 and the stored order_id,
                        // and has no uplevel.
                        intent.putExtra("url",HttpKey.BASE_LOAD_URL+"order/payresult?" +
                                "state=1&" +
                                "order_id="+orderId+"&" +
                                "terminal=android&" +
                                "token=" +UserData.getInstance().getTokenId() +"&" +
                                "isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&" +
                                "isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay()+"");
                        startActivity(intent);
                    }else if(tag.equals("2")){
                        intent.setClass(getActivity(), ShiMingActivity.class);
                        startActivity(intent);
                    }
                }
                else if (code.equals("2")) {
                    // Code "2" turns the SDK result view off; any other non-success code gets no
                    // handling here.
                    FUPaySDK.setShowFUResultView(false);
                }
            }
        };
        // Turned back on before every payment, because the callback for code "2" may have switched
        // it off during an earlier payment.
        FUPaySDK.setShowFUResultView(true);

        // 触发富友支付
        Handler actResultHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper moves the SDK start off the JavaScript bridge thread that
        // reached goPay.
        actResultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FUPaySDK.startPayType(getActivity(), FUPayType.ALL_PAY, fuPaySdkModel, fuPayCallBack);
            }
        }, 100);
    }
    /**
     * 微信
     */
    private void WXMethod(JSONObject msg) {
        // Reads the keys "appid", "partnerid", "prepayid", "noncestr", "timestamp", "package" and
        // "paySign" from the order JSON. Any exception in the block shows the order-error toast,
        // and no request is sent.
        try {
            Log.d("playking", msg.getString("appId")+"=="+msg.getString("partnerid")+"--"+msg.getString("prepayid"));
            PayReq req = new PayReq();
            req.appId = msg.getString("appid");
            req.partnerId = msg.getString("partnerid");
            req.prepayId = msg.getString("prepayid");
            req.nonceStr = msg.getString("noncestr");
            req.timeStamp = msg.getString("timestamp");
            req.packageValue = msg.getString("package");
            req.sign = msg.getString("paySign");
            // Registers the app with the WeChat API right before sending, so the request goes out
            // on a registered api instance.
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
            Log.d("playking", "正常调起支付");
        } catch (Exception e) {
            Toast.makeText(getActivity(), "订单返回错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 支付宝
     */
    private void AliPayMethod(String msg) {
        // The static fields are set before the thread starts, because mHandler's success path
        // reads tag, orderId and uplevel when the result comes back.
        AliBean bean = Utils.parseObjectToEntry(msg, AliBean.class);
        orderId=bean.getOrder_id();
        tag=bean.getTag();
        uplevel=bean.getUplevel();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks until the payment UI finishes, which is why it runs on its own
                // thread. The result map is passed to mHandler as an SDK_PAY_FLAG message.
                Map<String, String> result = alipay.payV2(bean.getPay(), true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //阿里
    // 商户PID
    public static final String PID = "";
    // 支付宝账号
    public static final String TARGET_ID = "";
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";
    // 支付宝账户登录授权
    private static final int SDK_AUTH_FLAG = 2;
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static, so these fields are shared by every instance of the fragment. Each payment start
     * overwrites them, and the result handlers read whatever the most recent start stored.
     */
    public static String orderId;
    public static String tag,uplevel;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("playking", msg.obj+"====xx====");
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，商户服务端支付成功业务处理
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();



                        // Same tag routing and result addresses as the FUPaySDK success path, but
                        // without the orderDispose call.
                        Intent intent=new Intent();
                        if(tag.equals("1")){//升级
                            intent.setClass(getActivity(), WebviewActivity.class);
                            intent.putExtra("title","权益升级");
                            intent.putExtra("url",HttpKey.BASE_LOAD_URL+"business/result?" +
                                    "uplevel="+uplevel+"&" +
                                    "terminal=android&" +
                                    "token=" +UserData.getInstance().getTokenId() +"&" +
                                    "isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&" +
                                    "isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay()+"");
                            startActivity(intent);
                        }else if(tag.equals("0")){
                            intent.setClass(getActivity(), WebviewActivity.class);
                            intent.putExtra("title","订单详情");
                            intent.putExtra("url",HttpKey.BASE_LOAD_URL+"order/payresult?" +
                                    "state=1&" +
                                    "order_id="+orderId+"&" +
                                    "terminal=android&" +
                                    "token=" +UserData.getInstance().getTokenId() +"&" +
                                    "isAuth="+UserData.getInstance().getMineBean().getIs_verified()+"&" +
                                    "isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay()+"");
                            startActivity(intent);
                        }else if(tag.equals("2")){
                            intent.setClass(getActivity(), ShiMingActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Each listed status gets its own toast, and any other non-success
                            // status gets the generic failure toast.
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
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both the success and failure toasts include the auth code taken from the
                        // result.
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

    /**
     * Handles page titles, file choosing and new-window requests; it reads the fragment's views,
     * helper and hasPerssion directly.
     */
    public class InputFileWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Same title rule as the earlier chrome client. A title containing
            // HttpKey.BASE_LOAD_URL, or one Utils.isContainChinese rejects, leaves the title bar
            // blank.
            if(!title.contains(HttpKey.BASE_LOAD_URL)&& Utils.isContainChinese(title)){
                title_content_tv.setText(title);
            }else{
                title_content_tv.setText("");
            }
            if(title.equals("周边商家")||title.equals("福利专区")){
                title_left_img.setVisibility(View.INVISIBLE);
                switchDisplayClickListener.switchShow(true);
            }else{
                title_left_img.setVisibility(View.VISIBLE);
                switchDisplayClickListener.switchShow(false);

            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // 文件选择回调：无权限时先申请权限
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity();
            } else {
                requestPermission();
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity(acceptType);
            } else {
                requestPermission();
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity(acceptType, capture);
            } else {
                requestPermission();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Without permission, the callback is answered with null at once, so the page's
            // pending file input ends empty. The user has to choose again after granting.
            helper.setUploadMessageAboveL(filePathCallback);
            if (hasPerssion) {
                helper.openImageActivity(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
            } else {
                filePathCallback.onReceiveValue(null);
                requestPermission();
            }
            // Returning true tells the WebView that this client has taken over the chooser
            // request.
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // New-window requests are fulfilled with this same WebView, so content meant for a new
            // window loads into the current view.
            WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
            wvt.setWebView(view);
            resultMsg.sendToTarget();

            return true;
        }
    }

    /**
     * Returns true only when the package manager finds the named package; NameNotFoundException
     * maps to false.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }



    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(WebContract.Presenter presenter) {

    }

    @Override
    public void setShareData(ShareBean shareBean) {

    }

    public void onViewClicked(View view) {
    }
    /**
     * Share callbacks: loading is shown on start and dismissed on every end state. Errors add the
     * throwable's message to the toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }

    };
}
