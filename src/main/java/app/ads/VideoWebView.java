package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URISyntaxException;

public class VideoWebView extends WebView {

    private ClickListener clickListener;

    private PlayCallback playCallback;

    private boolean pageLoaded;

    VideoBridge videoBridge;

    private boolean moved;
    private int upX;
    private int upY;
    private int downX;
    private int downY;

    // 外链

    private boolean openExternalScheme(Context context, String url) {

        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }

        return false;
    }

    private void openIntentUrl(Context context, String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("intent://")) {
                startIntentActivity(context, url);
            }
        } catch (Throwable ignore) {
        }
    }

    // 解析包
    private boolean startIntentActivity(Context context, String uri) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = parseBrowsableIntent(uri, Intent.URI_INTENT_SCHEME);
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    private static Intent parseBrowsableIntent(String uri, int flags) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, flags);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    public class VideoBridge {

        private AdSlot record;
        private boolean readySent;
        private boolean startSent;
        private boolean quarterSent;
        private boolean halfSent;
        private boolean threeQuarterSent;
        private boolean fullSent;
        private boolean endedSent;
        private boolean endTracked;

        public VideoBridge(AdSlot record){
            this.record = record;
            this.readySent = false;
            this.startSent = false;
            this.quarterSent = false;
            this.halfSent = false;
            this.threeQuarterSent = false;
            this.fullSent = false;
            this.endedSent = false;
        }

        void dispatchClick() {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            AdView adView;
            if ((activity == null || activity.isFinishing()) ||
                    (((ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content)) == null)) {
                ViewGroup listView = (ViewGroup)getParent();
                adView = (AdView)getTag();
                if(playCallback == null)return;
                playCallback.onAdClick(adView, record, VideoWebView.this);
            } else {
                adView = (AdView)getTag();
                if(playCallback == null)return;
                playCallback.onAdClick(adView, record, VideoWebView.this);
            }
        }

        public void handleProgress(float currentTime,float duration,String mute) {
            double progress = currentTime/ duration;
            if(progress >= 0 && progress < 0.02){
                if(!startSent){
                    startSent = true;
                    trackEvent(0, null);
                    trackVolume(Boolean.parseBoolean(mute));
                }
            }else  if((progress >= 0.23 && progress < 0.25) || (progress >= 0.255 && progress < 0.27)){
                if(!quarterSent){
                    quarterSent = true;
                    trackEvent(1, null);
                }
            }else  if((progress >= 0.47 && progress < 0.49) || (progress >= 0.51 && progress < 0.53)){
                if(!halfSent){
                    halfSent = true;
                    trackEvent(2, null);
                }
            }else  if((progress >= 0.74 && progress < 0.75) || (progress >= 0.76 && progress < 0.78)){
                if(!threeQuarterSent){
                    threeQuarterSent = true;
                    trackEvent(3, null);
                }
            }else if(progress >= 1){
                if(!fullSent){
                    fullSent = true;
                    trackEvent(4, new Callback() {
                        @Override
                        public void onResult(Object var) {
                            if(!endedSent){
                                endedSent = true;
                                startTracking();
                            }
                        }
                    });
                }else if(!endTracked){
                    endTracked = true;
                    dispatchClick();
                }
            }
        }

        // playing
        public void trackEvent(int step,Callback callback) {
            VideoConfig config = record.config;
            if(config != null && config.stringBundles != null && config.stringBundles[step] != null){
                MonitorClient.getInstance().showChoices(getContext(), config.stringBundles[step].values, 136, record.slot, record.extra,callback);
            }
        }

        //mute
        public void trackVolume(boolean mute){
            if(mute){
                MonitorClient.getInstance().showChoices(getContext(), record.config.muteUrls, 133, record.slot, record.extra,null);
            } else {
                MonitorClient.getInstance().showChoices(getContext(), record.config.unmuteUrls, 134, record.slot, record.extra,null);
            }
        }

        public void startTracking() {
            String[] urls = record.config.showUrls;
            if (urls != null) {
                MonitorClient.getInstance().showChoices(getContext(), urls, 111, record.slot, record.extra, new Callback() {
                    @Override
                    public void onResult(Object var) {
                        if(!endTracked){
                            endTracked = true;
                            dispatchClick();
                        }
                    }
                });
            }else if(!endTracked){
                endTracked = true;
                dispatchClick();
            }
        }

        @JavascriptInterface
        public void canplay() {

            if(!readySent){
                readySent = true;
                MonitorClient.getInstance().showChoices(getContext(), record.config.canplayUrls,131, record.slot, record.extra, null);
                MonitorClient.getInstance().showChoices(getContext(), record.reportUrls, 111, record.slot, record.extra,null);
            }
        }

        @JavascriptInterface
        public void play() {
            if(playCallback != null){
                playCallback.onPaused(false);
            }
        }

        @JavascriptInterface
        public void pause() {
            if(playCallback != null){
                playCallback.onPaused(true);
            }
        }

        @JavascriptInterface
        public void ended() {
            if(!endedSent){
                endedSent = true;
                startTracking();
            }else if(!endTracked){
                endTracked = true;
                dispatchClick();
            }
        }

        @JavascriptInterface
        public void time(String duration,String currentTime,String mute){
            float totalTime = Float.parseFloat(duration);
            float progressTime = Float.parseFloat(currentTime);
            handleProgress(progressTime,totalTime,mute);
        }

        @JavascriptInterface
        public void volume(String mute){
            trackVolume(Boolean.parseBoolean(mute));
        }

        @JavascriptInterface
        public void error() {
            MonitorClient.getInstance().showChoices(getContext(), record.config.errorUrls, 132, record.slot, record.extra, null);
        }
    }

    public VideoWebView(Context context,Object val) {
        super(context);

        AdSlot record = null;
        if(val instanceof AdSlot){
            record = (AdSlot)val;
        }
        if(!isInEditMode()){
            moved = false;
            AppUtils2.getInstance().configureWebView(this);
            setWebChromeClient(new VideoChromeClient());
            setWebViewClient(new VideoWebViewClient());

            setDownloadListener(new DownloadStartListener(context, val));

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:{
                            moved = false;
                            downX = (int)event.getX();
                            downY = (int)event.getY();
                        }break;
                        case MotionEvent.ACTION_MOVE:{
                            int x = (int)event.getX();
                            int y = (int)event.getY();
                            if(Math.abs(downY - y) > 50 || Math.abs(y - downY) > 50 || Math.abs(downX - x) > 50 || Math.abs(x - downX) > 50){
                                moved = true;
                            }

                        }break;
                        case MotionEvent.ACTION_UP:{
                            if(!moved){
                                upX = (int)event.getX();
                                upY = (int)event.getY();
                                if(val instanceof AdSlot) {
                                    AdSlot record = (AdSlot)val;
                                    if (record.type == 5) {
                                        if (!record.info.skipEnabled) {
                                            record.info.skipEnabled = true;
                                            AppUtils2.getInstance().replaceTokens(record.adId, downX, downY, upX, upY);
                                            MonitorClient.getInstance().reportEvent(context, record.adId, 126, record.slot, record.extra,new Callback() {
                                                @Override
                                                public void onResult(Object response) {

                                                }
                                            });
                                        }
                                    }
                                }

                            if(clickListener != null)clickListener.onClick();
                            }

                        }break;
                    }
                    return VideoWebView.super.onTouchEvent(event);
                }
            });
        }

    }

    public String buildVideoHtml(String videoUrl, boolean loop) {
        String html = "<html><body onload=\"play()\" style=\"background-color:#000000\"><video id=\"video1\" poster=\"http://cdn.media.example/poster.jpg\" autoplay=\"autoplay\" width=\"100%\" height=\"100%\" ><source src=\"" + videoUrl + "\" type=\"video/mp4\"></source></video>" +
                "<script type=\"text/javascript\">" +
                "function play(){" +
                "myVideo.controls=" + loop + "," +
                "myVideo.load()," +
                "myVideo.onclick=function(){" +
                "myVideo.paused?myVideo.play():myVideo.pause()" +
                "}}" +
                "var myVideo=document.getElementById(\"video1\");" +
                "myVideo.addEventListener(\"ended\",function(){HostApp.ended()});" +
                "myVideo.addEventListener(\"canplay\",function(){HostApp.canplay()});" +
                "myVideo.addEventListener(\"error\",function(){HostApp.error()});" +
                "myVideo.addEventListener(\"play\",function(){HostApp.play()});" +
                "myVideo.addEventListener(\"pause\",function(){HostApp.pause()});" +
                "myVideo.addEventListener(\"volumechange\",function(){var mute=myVideo.muted;HostApp.volume(mute)});" +
                "myVideo.addEventListener(\"timeupdate\",function(){var duration=myVideo.duration;var currentTime=myVideo.currentTime;var mute=myVideo.muted;HostApp.time(duration, currentTime, mute)});" +
                "</script></body></html>";
        return html;
    }

    public void loadVideo(AdSlot record,boolean loop) {
        videoBridge = new VideoBridge(record);
        String html = buildVideoHtml(record.config.videoUrl, loop);
        removeJavascriptInterface(AdConstants.JS_INTERFACE_NAME);
        addJavascriptInterface(videoBridge, AdConstants.JS_INTERFACE_NAME);
        loadDataWithBaseURL(null, html, "text/html;charset=UTF-8", "UTF-8", null);
    }

    public void loadHtml(String html) {
        loadData(html, "text/html;charset=UTF-8", "UTF-8");
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void setWebClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setWebPlayCallback(PlayCallback callback) {
        this.playCallback = callback;
    }

    public class VideoChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(clickListener != null){
                clickListener.onProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class VideoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();

            if (AppUtils2.getInstance().isSpecialScheme(url)) {
                return false;
            }

            if (openExternalScheme(getContext(), url)) {
                return true;
            }

            if (url.startsWith("intent://")) {
                openIntentUrl(getContext(), url);
                return true;
            }


            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {

                    if (url.startsWith("weixin://wap/pay?")) {
                        if (AppUtils2.getInstance().isWeChatInstalled(getContext())) {
                            Intent intent = parseBrowsableIntent(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else {
                            Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                            goBack();
                        }
                        return true;
                    }
                    if (url.startsWith("alipays://platformapi")) {
                        if (AppUtils2.getInstance().isAlipayInstalled(getContext())) {
                            Intent intent = parseBrowsableIntent(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else {
                            Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                            goBack();
                        }
                        return true;
                    }


                    Intent intent = parseBrowsableIntent(url, 0);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        if(clickListener != null){
                            clickListener.onToggle(false);
                            return true;
                        }
                    }
                    return true;
                } catch (Exception e) {
                }
            }


            return super.shouldOverrideUrlLoading(view, request);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (AppUtils2.getInstance().isSpecialScheme(url)) {
                return false;
            }

            if (openExternalScheme(getContext(), url)) {
                return true;
            }

            if (url.startsWith("intent://")) {
                openIntentUrl(getContext(), url);
                return true;
            }


            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {

                    if (url.startsWith("weixin://wap/pay?")) {
                        if (AppUtils2.getInstance().isWeChatInstalled(getContext())) {
                            Intent intent = parseBrowsableIntent(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else {
                            Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                            goBack();
                        }
                        return true;
                    }
                    if (url.startsWith("alipays://platformapi")) {
                        if (AppUtils2.getInstance().isAlipayInstalled(getContext())) {
                            Intent intent = parseBrowsableIntent(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else {
                            Toast.makeText(getContext().getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                            goBack();
                        }
                        return true;
                    }


                    Intent intent = parseBrowsableIntent(url, 0);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        if(clickListener != null){
                            clickListener.onToggle(false);
                            return true;
                        }
                    }
                    return true;
                } catch (Exception e) {
                }
            }


            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoaded = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
        }
    }

    public interface ClickListener {

        void onClick();

        void onToggle(boolean minimize);

        void onProgress(int progress);

    }

    public interface PlayCallback {

        void onAdClick(AdView view,AdSlot record, VideoWebView webView);

        void onPaused(boolean pause);
    }

}
