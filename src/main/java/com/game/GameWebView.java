package com.game;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.AdRequestImpl;
import app.ads.AdRequestManager;
import app.ads.AppUtils2;
import app.ads.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameWebView extends BaseGameView {

    /**
     * Set by load and cleared by release; every callback site checks it for null because release
     * can run while callbacks or navigations are still pending.
     */
    GameListener listener;
    /**
     * Starts as the caller's user id and is replaced by the openid from the server reply before
     * authenticate reads it.
     */
    String openId;
    int sex;

    public GameWebView(Context context) {
        super(context);
    }

    /**
     * Called only from load, so a view that is never loaded keeps the default clients; the view
     * fills its parent and routes titles and navigations to the inner classes.
     */
    void setupWebView() {
        AppUtils2.getInstance().configureWebView(this);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setWebChromeClient(new GameChromeClient());
        setWebViewClient(new GameWebViewClient(getContext()));
    }

    /**
     * Tears down in a fixed order: drop the listener so no more callbacks fire, disable
     * JavaScript, blank the page and history, detach the clients, then destroy. Every exception is
     * swallowed, so calling it twice, once from a URL handler and again on detach, does not throw.
     */
    public void release() {
        try {
            listener = null;
            getSettings().setJavaScriptEnabled(false);
            String emptyHtml = "";
            loadDataWithBaseURL(null, emptyHtml, "text/html", "utf-8", null);
            clearHistory();
            setWebChromeClient(null);
            setWebViewClient(null);
            setDownloadListener(null);
            destroy();
        } catch (Exception e) {

        }
    }

    /**
     * Returns before the game appears: the game URL is loaded only from the asynchronous callback,
     * and only when the reply carries code 0. If building or sending the request fails, the
     * failure is swallowed and the view stays blank with no listener call.
     */
    public void load(Context context, String userId, int sex, GameListener listener) {
        this.listener = listener;
        openId = userId;
        this.sex = sex;
        setupWebView();
        try {
            JSONObject body = AdRequestManager.getInstance().buildPostBody(context, openId, sex);
            AdRequestImpl.getInstance().closeAdWithSlot(context, body.toString(), "", 1, new Callback() {
                @Override
                public void onResult(Object resp) {
                    JSONObject json = AdRequestManager.getInstance().extractJson(resp);
                    // A null json or a nonzero code ends the flow without loading anything.
                    if (json != null && json.optInt("code") == 0) {
                        JSONObject data = json.optJSONObject("data");
                        // The reply's channel field becomes authenticate's second argument and its
                        // key field the first.
                        String key = data.optString("channel");
                        String id = data.optString("key");
                        // Overwrites openId, which authenticate then uses as both the openid and
                        // the nick.
                        openId = data.optString("openid");
                        authenticate(id, key);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The signature is the lowercase hex MD5 of channel, openid, time, nick, avatar, sex and phone
     * in that order, with openid URL-encoded, nick and avatar raw, and phone set to id. The query
     * carries the same keys in the same order with nick and avatar encoded, then sign is appended.
     */
    void authenticate(String id, String channel) {
        try {
            String nickname = openId;
            // Seconds since the epoch, truncated to int; for example 1700000000123 ms becomes
            // 1700000000.
            int time = (int) (System.currentTimeMillis() / 1000);
            String encodedNickname = urlEncode(nickname);
            String encodedOpenId = urlEncode(openId);
            String encodedAvatar = urlEncode("https://cdn.topjoytec.com/AJU7fpGpKfc6LHCQGdsX4A.jpg");
            String stringToSign = "channel=" + channel + "&openid=" + encodedOpenId + "&time=" + time + "&nick=" + nickname + "&avatar=https://cdn.topjoytec.com/AJU7fpGpKfc6LHCQGdsX4A.jpg&sex=" + sex  + "&phone=" + id;
            // md5 already yields lowercase hex, or an empty string if MD5 is unavailable.
            String sign = md5(stringToSign).toLowerCase();
            String urlParts = "channel=" + channel + "&openid=" + encodedOpenId + "&time=" + time + "&nick=" + encodedNickname + "&avatar=" + encodedAvatar + "&sex=" + sex  + "&phone=";
            String url = "http://www.shandw.com/auth/?" + urlParts + "&sign=" + sign + "&sdw_simple=2";
            loadGame(url);
        } catch (Exception e) {

        }
    }

    /**
     * Lets the listener receive the view, for example to attach it, before the URL starts loading.
     */
    public void loadGame(String gameUrl) {
        if (listener != null) {
            listener.onCallback(this);
        }
        loadUrl(gameUrl);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("req", "game->close");
        release();
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the platform default charset, two
     * characters per byte. A byte 0x0A gives "a", which is padded to "0a", so the result is 32
     * characters. An empty string is returned if MD5 is unavailable.
     */
    private String md5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] intStr = md5.digest(str.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte item : intStr) {
                //将每个字节转换为无符号的十六进制字符串
                String hexString = Integer.toHexString(item & 0xFF);
                if (hexString.length() == 1) {
                    //补零
                    buffer.append("0");
                }
                buffer.append(hexString);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Returns true for tel:, sms:, mailto: and geo:0,0?q= URLs even when no app handles them,
     * because the ActivityNotFoundException is caught after the flag is set; the caller then
     * treats the URL as handled.
     */
    private boolean openExternalScheme(Context context, String url) {
        boolean hasExScheme = false;
        if (url.startsWith("tel:")) {
            hasExScheme = true;
        } else if (url.startsWith("sms:")) {
            hasExScheme = true;
        } else if (url.startsWith("mailto:")) {
            hasExScheme = true;
        } else if (url.startsWith("geo:0,0?q=")) {
            hasExScheme = true;
        }

        if (hasExScheme) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException anf) {
            }
        }
        return hasExScheme;
    }

    private void handleIntentUrl(Context context, String url) {
        try {
            if (TextUtils.isEmpty(url) || !url.startsWith("intent://")) {
                return;
            }
            startIntentActivity(context, url);
        } catch (Throwable e) {
        }
    }

    /**
     * Starts the intent only when an activity still resolves for it after restriction; parse and
     * launch failures return false instead of throwing.
     */
    private boolean startIntentActivity(Context context, String str) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
            restrictToBrowsable(intent);
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Adds the browsable category and clears any explicit component and selector, so only
     * activities that accept browsable implicit intents can receive it.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

    /**
     * Turns URLEncoder's form encoding into percent encoding: a space becomes %20 instead of +,
     * and !, ', (, ) and ~ are restored as literals. For example "a b(1)" encodes to "a+b%281%29"
     * and ends as "a%20b(1)". If the encoding is unsupported, the input is returned unchanged.
     */
    public static String urlEncode(String actionResult) {
        try {
            actionResult = URLEncoder.encode(actionResult, "UTF-8").replaceAll("\\+", "%20").
                    replaceAll("\\%21", "!").replaceAll("\\%27", "'").
                    replaceAll("\\%28", "(").replaceAll("\\%29", ")").
                    replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
        }
        return actionResult;
    }

    /**
     * Forwards each received page title to the listener while one is set.
     */
    class GameChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (listener != null) {
                listener.onTitle(title);
            }
        }
    }

    /**
     * Keeps the view's context for launching activities and showing toasts outside the WebView.
     */
    class GameWebViewClient extends WebViewClient {
        private Context context;

        public GameWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
            // Do not load pages whose certificate failed validation
            handler.cancel();
        }

        /**
         * On API 24 and up this request-based overload does the routing, while the string overload
         * defers to the default, so each URL is routed once.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= 24) {
                String url = request.getUrl().toString();
                // URLs outside the auth prefix are first offered to the listener; if it claims
                // one, the view is released and the navigation is consumed, and nothing below
                // runs.
                if (!url.startsWith("http://www.shandw.com/auth/?")) {
                    if (listener != null && listener.onCallbackUrl(url)) {
                        release();
                        return true;
                    }
                }

                // Any URL starting with https is reloaded by the view itself with a Referer
                // header, and returning true drops the original request that lacked it.
                if (url.startsWith("https")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.shandw.com");
                    loadUrl(url, extraHeaders);
                    return true;
                }

                if (openExternalScheme(context, url)) {
                    return true;
                } else if (url.startsWith("intent://")) {
                    handleIntentUrl(this.context, url);
                    return true;
                } else {
                    // Special schemes fall back to the WebView's default handling instead of an
                    // external launch.
                    if (AppUtils2.getInstance().isSpecialScheme(url)) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    try {
                        final Intent intent;
                        // For this pay scheme, if the payment app is missing, a toast is shown and
                        // the page steps back instead of launching.
                        if (url.startsWith("weixin://wap/pay?")) {
                            if (!AppUtils2.getInstance().isWeChatInstalled(context)) {
                                Toast.makeText(context.getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                                goBack();
                                return true;
                            }
                            intent = Intent.parseUri(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);

                        } else {
                            intent = Intent.parseUri(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);
                        }

                        // setFlags replaces any flags parsed from the URI with NEW_TASK alone,
                        // which lets startActivity work from a non-activity context.
                        restrictToBrowsable(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // 防止crash 如果手机上没有安装处理某个scheme开头的url的APP，
                        // 会导致crash 所以这边要捕获一下
                    }
                    // Reached only when parsing or launching threw; the URL then gets the
                    // WebView's default handling.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        /**
         * Repeats the request-based routing for API levels below 24; from 24 on it defers to the
         * default, because the other overload handles those URLs.
         */
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            if (Build.VERSION.SDK_INT >= 24) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                if (!url.startsWith("http://www.shandw.com/auth/?")) {
                    if (listener != null && listener.onCallbackUrl(url)) {
                        release();
                        return true;
                    }
                }

                if (url.startsWith("https")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.shandw.com");
                    loadUrl(url, extraHeaders);
                    return true;
                }

                if (openExternalScheme(context, url)) {
                    return true;
                } else if (url.startsWith("intent://")) {
                    handleIntentUrl(this.context, url);
                    return true;
                } else {
                    if (AppUtils2.getInstance().isSpecialScheme(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    try {
                        final Intent intent;
                        if (url.startsWith("weixin://wap/pay?")) {
                            if (!AppUtils2.getInstance().isWeChatInstalled(context)) {
                                Toast.makeText(context.getApplicationContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                                goBack();
                                return true;
                            }
                            intent = Intent.parseUri(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);

                        } else {
                            intent = Intent.parseUri(url, 0);
                            intent.setAction(Intent.ACTION_VIEW);
                        }

                        restrictToBrowsable(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // 防止crash 如果手机上没有安装处理某个scheme开头的url的APP，
                        // 会导致crash 所以这边要捕获一下
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }
        }

        /**
         * Pass-through hooks with no added behaviour; page start and finish are left to the
         * default client.
         */
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
