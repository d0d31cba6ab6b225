/*
 * Stateless helpers shared through one instance: dp conversion and on-screen size limits for ad
 * pictures, click-position macros in tracking urls, WebView settings, checks whether a package or
 * url scheme can be opened, deep-link launching, bitmap release, and a cache file path for
 * downloaded media.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;

/** Helpers of the ad views. */
public class AppUtils2 {
    private static final AppUtils2 INSTANCE = new AppUtils2();
    /**
     * The order matches replaceTokens' arguments: down x, down y, up x, up y.
     */
    private static final String[] CLICK_MACROS = {"__DOWN_X__", "__DOWN_Y__", "__UP_X__", "__UP_Y__"};

    public static AppUtils2 getInstance() {
        return INSTANCE;
    }

    public int dipToPixels(int dip, Context c) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, c.getResources().getDisplayMetrics());
    }

    /** Width of an ad picture, at most 80% of the screen. */
    public int bitmapWidthLimit(Context c, Bitmap bm) {
        // A 1080-pixel-wide screen caps at 864, so a 1000-wide bitmap gets 864 while a 600-wide
        // one keeps 600.
        int max = (int) (c.getResources().getDisplayMetrics().widthPixels * 0.8f);
        return Math.min(bm.getWidth(), max);
    }

    /** Height that keeps the picture's ratio at the given width, at most 80% of the screen. */
    public int bitmapHeightLimit(Context c, Bitmap bm, int width) {
        // Scales the height by the width ratio, with the product in long to avoid int overflow; a
        // 1000x500 bitmap at width 864 gives 432. A zero-width bitmap keeps its own height instead
        // of dividing by zero.
        int h = bm.getWidth() == 0 ? bm.getHeight() : (int) ((long) width * bm.getHeight() / bm.getWidth());
        return Math.min(h, (int) (c.getResources().getDisplayMetrics().heightPixels * 0.8f));
    }

    public String replaceTokens(String url, int downX, int downY, int upX, int upY) {
        if (url == null) return null;
        int[] v = {downX, downY, upX, upY};
        // Each macro is replaced wherever it occurs; with downX 120, "x=__DOWN_X__" becomes
        // "x=120".
        for (int i = 0; i < v.length; i++) url = url.replace(CLICK_MACROS[i], String.valueOf(v[i]));
        return url;
    }

    /** Puts the tap position into click tracking urls. */
    public void applyClickPosition(String[] urls, int downX, int downY, int upX, int upY) {
        if (urls == null) return;
        // Replaces entries in place, so the caller's array holds the filled urls afterwards.
        for (int i = 0; i < urls.length; i++) urls[i] = replaceTokens(urls[i], downX, downY, upX, upY);
    }

    public void configureWebView(WebView w) {
        WebSettings s = w.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setMediaPlaybackRequiresUserGesture(false);
        // File access stays off, while JavaScript and DOM storage are on.
        s.setAllowFileAccess(false);
    }

    private boolean canOpen(Context c, String uri) {
        // True when some activity resolves a VIEW intent for the uri; the two methods below use
        // app-specific schemes this way.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(c.getPackageManager()) != null;
    }

    public boolean isWeChatInstalled(Context c) {
        return canOpen(c, "weixin://");
    }

    public boolean isAlipayInstalled(Context c) {
        return canOpen(c, "alipays://");
    }

    public boolean isPackageInstalled(Context c, String pkg) {
        // Null or empty names answer false without asking the PackageManager.
        if (pkg == null || pkg.length() == 0) return false;
        try {
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isGifFile(String url) {
        if (url == null) return false;
        int q = url.indexOf('?');
        // The query string is cut before the extension test, so "a.gif?v=2" counts and
        // "a.png?f=.gif" does not.
        return (q < 0 ? url : url.substring(0, q)).toLowerCase().endsWith(".gif");
    }

    /** Schemes the WebView loads by itself. */
    public boolean isSpecialScheme(String url) {
        if (url == null) return false;
        String u = url.toLowerCase();
        return u.startsWith("about:") || u.startsWith("javascript:") || u.startsWith("data:") || u.startsWith("blob:");
    }

    /** Opens the ad's deep link (or its app link) in the app that handles it. */
    public boolean openIntentUri(Context c, AdSlot slot) {
        // An empty deep link falls back to apkUrl.
        String uri = slot.deepLink != null && slot.deepLink.length() > 0 ? slot.deepLink : slot.apkUrl;
        if (uri == null || uri.length() == 0) return false;
        try {
            // "intent:" uris are parsed as full intents; anything else becomes a VIEW intent on
            // the uri.
            Intent intent = uri.startsWith("intent:") ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector and adding BROWSABLE limits the parsed intent to
            // activities that accept browsable links, instead of a component the uri names.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Answers false when nothing handles the intent, rather than letting startActivity
            // throw.
            if (intent.resolveActivity(c.getPackageManager()) == null) return false;
            c.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return false;
        }
    }

    public void recycleImage(ImageView v) {
        if (v == null) return;
        Drawable d = v.getDrawable();
        // The drawable is detached before its bitmap is recycled, so the view never draws a
        // recycled bitmap.
        v.setImageDrawable(null);
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b != null && !b.isRecycled()) b.recycle();
        }
    }

    /** Cache file of a downloaded ad media file. */
    public String videoCachePath(Context c, Uri uri) {
        String s = String.valueOf(uri);
        String name;
        try {
            StringBuilder sb = new StringBuilder();
            // The name is the 32-character MD5 hex of the uri text, so the same uri always maps to
            // the same file.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b & 0xff));
            name = sb.toString();
        } catch (Exception e) {
            // Falls back to the hex hash code if MD5 or UTF-8 is unavailable.
            name = Integer.toHexString(s.hashCode());
        }
        File dir = new File(c.getCacheDir(), "video/files");
        // The mkdirs result is not checked; the path is returned even if the folder could not be
        // made.
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
