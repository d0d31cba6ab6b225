package com.ixnerix.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fuiou.pay.sdk.FUPaySDK;
import com.google.gson.Gson;
import com.ixnerix.AppTest;
import com.ixnerix.R;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.data.UserData;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Shared steps of the shop job tests: accounts, login, the bridge, the WebView's callbacks, started screens. */
abstract class ShopBase extends AppTest {
    private static int serial = (int) (System.currentTimeMillis() % 100000);

    static String freshPhone() {
        while (true) {
            String p = String.format("167%08d", (serial++ * 7919L) % 100000000L);
            if (server.account(p) == null) return p;
        }
    }

    /** A new account made through the server's register steps (SMS code, then register). */
    static String register() throws Exception {
        String p = freshPhone();
        api("sms/send/mobile/" + p + "/event/register", null, null);
        assertEquals(1.0, num(api("login/register", "mobile=" + p + "&password=" + PASSWORD + "&code="
                + server.lastSmsCode(p, "register"), null).get("code")), 0);
        return p;
    }

    /** Calls the server as the H5 pages do (GET, or POST form when form != null). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> api(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) { os.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new Gson().fromJson(s.useDelimiter("\\A").next(), Map.class);
        }
    }

    static double num(Object o) {
        return ((Number) o).doubleValue();
    }

    /** Status of one of the phone's pay orders on the server ("1" once the app reported it paid), or null. */
    static String status(String phone, String orderId) {
        for (Map<String, Object> o : server.orders(phone))
            if (orderId.equals(String.valueOf(o.get("id")))) return String.valueOf(o.get("status"));
        return null;
    }

    /** Creates the order of an upgrade to the level, as VipFragment's "upgrade" does; returns its pay id. */
    static String upgradeOrder(String token, int level) throws Exception {
        return (String) ((Map<?, ?>) api("user/upgrade/upto_levelid/" + level, null, token).get("data")).get("pay_id");
    }

    /**
     * Pays the upgrade order through the page's bridge method toFuyouPay, the Fuiou stand-in set to paid by this test code
     * alone, and waits until the app has reported the payment.
     */
    static void payUpgradeWithFuiou(Activity a, String phone, String id, int level) throws Exception {
        try {
            FUPaySDK.testResult = true;
            js(a, "toFuyouPay", "{\"orderId\":\"" + id + "\",\"mchntCd\":\"0001\",\"orderAmt\":\"9900\",\"goodsName\":\"\",\"tag\":\"1\",\"uplevel\":\"" + level + "\"}");
            waitFor("orderDispose", () -> "1".equals(status(phone, id)));
        } finally {
            FUPaySDK.testResult = null;
        }
    }

    /** Logs in with the app's own UserData.getUserLogin, as LoginActivity and the splash do. */
    static void login(String phone) {
        UserData.instance = null;
        final boolean[] ok = new boolean[1];
        UserData.getInstance().getUserLogin(null, new LogInfo(phone, PASSWORD), false).subscribe(b -> ok[0] = b);
        waitFor("login of " + phone, () -> ok[0]);
    }

    static void loggedOut() {
        UserData.instance = null;
    }

    /** MainActivity as the launcher opens it, terms already accepted, the home tab loaded. */
    static MainActivity main() {
        SPUtils.put("xieyi1_key", "YES");
        MainActivity m = start(MainActivity.class, null);
        waitFor("home tab", () -> header(m) != null);
        return m;
    }

    /** The header of the home "推荐" page (HomeSubOneFragmentNew2), once shown. */
    static View header(FragmentActivity a) {
        Fragment f = fragment(a.getSupportFragmentManager().getFragments(), "HomeSubOneFragmentNew2");
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.btn_1_layout);
    }

    static Fragment fragment(List<Fragment> list, String simpleName) {
        for (Fragment f : list) {
            if (f.getClass().getSimpleName().equals(simpleName)) return f;
            Fragment c = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), simpleName) : null;
            if (c != null) return c;
        }
        return null;
    }

    static View inFragment(FragmentActivity a, String fragment, int id) {
        return fragment(a.getSupportFragmentManager().getFragments(), fragment).getView().findViewById(id);
    }

    /** The next screen the app started, skipping permission requests. */
    static Intent started() {
        Intent i;
        do {
            i = nextStarted();
        } while (i != null && i.getComponent() == null && i.getAction() != null && i.getAction().contains("REQUEST_PERMISSIONS"));
        return i;
    }

    static void drain() {
        while (nextStarted() != null) ;
    }

    static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    static String loaded(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    static Map<String, String> headers(Activity a) {
        return shadowOf(web(a)).getLastAdditionalHttpHeaders();
    }

    /** Calls a method of the page's bridge object "ixnerix" as the page's script would, then lets the app work. */
    static void js(Activity a, String method, String... args) throws Exception {
        Object bridge = shadowOf(web(a)).getJavascriptInterface("ixnerix");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        idle();
    }

    /** The WebView asks its client whether the app takes a link the page opened. */
    static boolean link(Activity a, String url) {
        WebView w = web(a);
        boolean r = shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        idle();
        return r;
    }

    static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("30820100")};
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    static void clip(String text) {
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    static String clip() {
        ClipData d = ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return d == null ? "" : String.valueOf(d.getItemAt(0).getText());
    }

    /** The shown dialog holding the view id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** A share code as a sharer's WeChat message carries it: the sharer opens the share sheet of goods 1 (Coupon/goodsShareParameter). */
    @SuppressWarnings("unchecked")
    static String sharedText(String sharerPhone) throws Exception {
        String token = (String) ((Map<String, Object>) ((Map<String, Object>) api("login/login?account=" + sharerPhone + "&password="
                + PASSWORD, null, null).get("data")).get("user")).get("token");
        return (String) ((Map<String, Object>) api("Coupon/goodsShareParameter/id/1/types/5", null, token).get("data")).get("info");
    }
}
