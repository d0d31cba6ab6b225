/*
 * Drives WebviewActivity the way the shop's goods and order pages use it: the bridge methods a
 * page calls, payment through WeChat, Alipay and FUPaySDK, how links are routed, and the share
 * button. page builds the intent for a path under the server's load URL with a fixed title. Each
 * test starts the screen, triggers a bridge method or link, and checks toasts, the started intent,
 * the loaded URL with its headers, and the server's records. Payment outcomes are confirmed on the
 * server through the order's status and the account's is_verified_pay flag.
 */
package com.ixnerix.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.fuiou.pay.sdk.FUPaySDK;
import com.ixnerix.R;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** Goods pages, the bridge "ixnerix", paying and links; sharing a goods page. */
public class GoodsPageTest extends ShopBase {

    /**
     * The same title extra is used for every page; the URL is the load URL plus the path, such as
     * order/pay?id=1&tag=0.
     */
    static Intent page(String path) {
        return new Intent(app(), WebviewActivity.class).putExtra("title", "详情").putExtra("url", server.loadUrl() + path);
    }

    @Test
    public void alipayAnswerWithoutTheAlipayAppIsShown() throws Exception {
        // Without a user or an Alipay app, the screen only shows the SDK's answer as a toast: it
        // stays open and starts nothing.
        WebviewActivity w = start(WebviewActivity.class, page("order/pay?id=1&tag=0"));
        drain();
        js(w, "toAliPay", "{\"pay\":\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\",\"order_id\":\"1\",\"tag\":\"0\"}");
        waitFor("the Alipay SDK's answer", () -> lastToast() != null);
        assertEquals("重复请求", lastToast());
        assertFalse(w.isFinishing());
        assertNull(started());
    }

    @Test
    public void goodsPagePaysWithWechatAndFuiou() throws Exception {
        String phone = register();
        login(phone);
        String token = UserData.getInstance().getTokenId();
        // A verified-pay order is created through the API with the user's token; its numeric id
        // becomes the string used in page URLs and bridge payloads.
        Map<?, ?> order = (Map<?, ?>) api("user/verifiedPay", null, token).get("data");
        String id = String.valueOf(((Number) order.get("id")).longValue());
        WebviewActivity w = start(WebviewActivity.class, page("order/pay?id=" + id + "&tag=2"));
        // The order page is loaded with token and terminal headers, and the user agent carries the
        // o2o ticket between commas plus a device id.
        assertEquals(server.loadUrl() + "order/pay?id=" + id + "&tag=2", loaded(w));
        assertEquals(token, headers(w).get("token"));
        assertEquals("android", headers(w).get("terminal"));
        String ua = web(w).getSettings().getUserAgentString();
        assertTrue(ua, ua.contains(",ticket=" + UserData.getInstance().getTokenInfo().getO2o().getTicket() + ",") && ua.contains("device-id="));
        drain();

        // The pay field is itself a JSON string, so its quotes are escaped twice: once for Java
        // and once inside the outer JSON.
        String wxPay = "{\"order_id\":\"" + id + "\",\"tag\":\"2\",\"pay\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"1\\\",\\\"prepayid\\\":\\\"p1\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"package\\\":\\\"Sign=WXPay\\\",\\\"paySign\\\":\\\"s\\\"}\"}";
        js(w, "toWxPay", wxPay);
        // Without WeChat, the call only toasts, yet the order id and tag are already stored on
        // WXPayEntryActivity for the later callback.
        assertEquals("您未安装微信或微信版本太低，不支持微信支付", lastToast());
        assertEquals(id, WXPayEntryActivity.orderId);
        assertEquals("2", WXPayEntryActivity.tag);
        // Once the WeChat package is installed, the same call neither toasts nor starts an
        // activity here.
        install("com.tencent.mm");
        int toasts = ShadowToast.shownToastCount();
        js(w, "toWxPay", wxPay);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(started());
        // The WeChat callback is fed by hand: errCode -2 toasts a cancel and starts nothing.
        // errCode 0 toasts success and starts ShiMingActivity, yet the server's order status stays
        // 0.
        WXPayEntryActivity wx = start(WXPayEntryActivity.class, null);
        PayResp resp = new PayResp();
        resp.errCode = -2;
        wx.onResp(resp);
        assertEquals("取消付款", lastToast());
        assertNull(started());
        resp.errCode = 0;
        wx.onResp(resp);
        assertEquals("支付成功", lastToast());
        assertEquals("ShiMingActivity", target(started()));
        assertEquals("0", status(phone, id));

        String fuiou = "{\"orderId\":\"" + id + "\",\"mchntCd\":\"0001\",\"orderAmt\":\"990\",\"goodsName\":\"认证费\",\"tag\":\"2\",\"uplevel\":\"\"}";
        js(w, "toFuyouPay", fuiou);
        // A one-second wait gives the FUPaySDK call time to answer; with testResult unset, the
        // order is still at status 0 and the screen stays open.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the stand-in's answer", () -> System.currentTimeMillis() > end);
        assertEquals("0", status(phone, id));
        assertFalse(w.isFinishing());
        // With FUPaySDK.testResult true, the order reaches status 1; the finally block resets the
        // static field to null, so later tests do not inherit it.
        try {
            FUPaySDK.testResult = true;
            js(w, "toFuyouPay", fuiou);
            waitFor("orderDispose", () -> "1".equals(status(phone, id)));
        } finally {
            FUPaySDK.testResult = null;
        }
        // The paid order closes the screen, starts ShiMingActivity and sets the account's
        // is_verified_pay to 1.
        assertTrue(w.isFinishing());
        assertEquals("支付成功", lastToast());
        assertEquals("ShiMingActivity", target(started()));
        assertEquals(1, num(server.account(phone).get("is_verified_pay")), 0);
    }

    @Test
    public void paidUpgradeOpensTheResultPageWithItsQuery() throws Exception {
        String phone = register();
        login(phone);
        String token = UserData.getInstance().getTokenId();
        String id = upgradeOrder(token, 2);
        WebviewActivity w = start(WebviewActivity.class, page("order/pay?id=" + id + "&tag=1"));
        drain();
        // An upgrade order to level 2 paid through FUPaySDK opens the result page. Its query
        // begins with uplevel=2, the terminal and the token, and more parameters follow.
        payUpgradeWithFuiou(w, phone, id, 2);
        String result = server.loadUrl() + "business/result?uplevel=";
        assertTrue(started().getStringExtra("url").startsWith(result + "2&terminal=android&token=" + token + "&"));

        // the Alipay SDK's thread hands its answer to the screen's handler; "9000" is a paid order
        w = start(WebviewActivity.class, page("order/pay?id=" + id + "&tag=1"));
        drain();
        js(w, "toAliPay", "{\"pay\":\"app_id=2021000000000000&biz_content=%7B%7D&sign=x\",\"order_id\":\"" + id + "\",\"tag\":\"1\",\"uplevel\":\"3\"}");
        waitFor("the Alipay SDK's answer", () -> "重复请求".equals(lastToast()));
        // The private mHandler is reached by reflection and sent what 1 with resultStatus 9000.
        // The result page then takes uplevel 3 from this screen's Alipay payload rather than the
        // order's level 2.
        Field handler = WebviewActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(w)).obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        idle();
        assertEquals("支付成功", lastToast());
        assertTrue(started().getStringExtra("url").startsWith(result + "3&terminal=android&token=" + token + "&"));
    }

    @Test
    public void bridgeMethodsDoWhatThePageAsks() throws Exception {
        login(PHONE);
        String token = UserData.getInstance().getTokenId();
        WebviewActivity w = start(WebviewActivity.class, page("around/goodsinfo?id=1"));
        drain();
        // Each pair is a bridge method and the simple class name of the activity it must start;
        // the method name doubles as the assertion message.
        String[][] opens = {{"toMine", "MainActivity"}, {"toInvite", "MyInviteNewActivity"}, {"toAuth", "ShiMingActivity"},
                {"toCustomerService", "ContactUsActivity"}};
        for (String[] o : opens) {
            js(w, o[0]);
            assertEquals(o[0], o[1], target(started()));
        }
        // The video call starts the player; the image call shows a preview dialog, which is
        // dismissed so later dialog lookups cannot find it.
        js(w, "toPlayVideo", server.rootUrl() + "uploads/v.mp4");
        assertEquals("PictureVideoPlayNewActivity", target(started()));
        js(w, "toShowImage", "{\"index\":1,\"images\":[\"" + server.rootUrl() + "img/a.png\",\"" + server.rootUrl() + "img/b.png\"]}");
        assertEquals("ExternalPreviewDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        ShadowDialog.getLatestDialog().dismiss();
        js(w, "toMemberInfo");
        // toMemberInfo reloads the same WebView with the token, plus isAuth and isPayAuth both 0
        // for this account, in the query, and the token also goes as a header.
        assertEquals(server.loadUrl() + "user/member/info?terminal=android&token=" + token + "&isAuth=0&isPayAuth=0", loaded(w));
        assertEquals(token, headers(w).get("token"));
        // Choosing WeChat Moments in the share sheet only toasts that the platform app is missing;
        // the page stays open.
        js(w, "toShare", "{\"img\":\"" + server.rootUrl() + "img/goods1.png\",\"url\":\"" + server.loadUrl() + "around/goodsinfo?id=1\",\"title\":\"碎花连衣裙\",\"info\":\"好物\"}");
        click(dialogWith(R.id.weixin_quan_tv).findViewById(R.id.weixin_quan_tv));
        assertEquals("失败未安装该平台应用（分享组件未接入）", lastToast());
        assertFalse(w.isFinishing());
        // toHome starts the main screen at tab 0 and finishes this page.
        js(w, "toHome");
        Intent home = started();
        assertEquals(0, home.getIntExtra("index", -1));
        assertTrue(w.isFinishing());

        WebviewActivity w2 = start(WebviewActivity.class, page("cart/list"));
        drain();
        // toLogin starts LoginActivity and finishes the page; closeWebView only finishes it.
        js(w2, "toLogin");
        assertEquals("LoginActivity", target(started()));
        assertTrue(w2.isFinishing());
        WebviewActivity w3 = start(WebviewActivity.class, page("cart/list"));
        js(w3, "closeWebView");
        assertTrue(w3.isFinishing());
    }

    @Test
    public void linksAreHandledAsTheClientSays() {
        login(PHONE);
        WebviewActivity w = start(WebviewActivity.class, page("around/goodsinfo?id=1"));
        drain();
        // A link under the server's load URL loads in place with the token header; a link to
        // another https host loads with no app headers.
        link(w, server.loadUrl() + "order/list?id=0");
        assertEquals(server.loadUrl() + "order/list?id=0", loaded(w));
        assertEquals(UserData.getInstance().getTokenId(), headers(w).get("token"));
        link(w, "https://m.other.example/page");
        assertEquals("https://m.other.example/page", loaded(w));
        assertTrue(headers(w) == null || headers(w).isEmpty());
        // A tel: link opens ContactUsActivity.
        link(w, "tel:4000000000");
        assertEquals("ContactUsActivity", target(started()));
        // Payment schemes and an .apk link go to the system as ACTION_VIEW with the URL unchanged,
        // and the page stays open.
        for (String url : new String[]{"weixin://wap/pay?prepayid=1", "alipays://platformapi/startapp?appId=1", server.rootUrl() + "uploads/app.apk"}) {
            link(w, url);
            Intent i = started();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(url, i.getDataString());
        }
        assertFalse(w.isFinishing());
        // This scheme's app is not installed, so the link toasts and finishes the page without
        // starting anything.
        link(w, "tmall://page.tm/shop?id=1");
        assertEquals("未安装天猫", lastToast());
        assertNull(started());
        assertTrue(w.isFinishing());

        // After this package is installed, its scheme link is started as an intent with the same
        // data, and the page finishes.
        install("com.jingdong.app.mall");
        WebviewActivity jd = start(WebviewActivity.class, page("around/goodsinfo?id=3"));
        drain();
        link(jd, "openapp.jdmobile://virtual?params=1");
        Intent open = started();
        assertEquals("openapp.jdmobile://virtual?params=1", open.getDataString());
        assertTrue(jd.isFinishing());
    }

    @Test
    public void shareButtonOfAGoodsPageOffersWechat() {
        // When logged out, the share button starts LoginActivity instead of showing a sheet.
        loggedOut();
        String url = server.loadUrl() + "around/goodsinfo?id=1&title=碎花连衣裙";
        WebviewActivity out = start(WebviewActivity.class, page("around/goodsinfo?id=1&title=碎花连衣裙"));
        shown(out, url);
        drain();
        click(out.title_right_img);
        assertEquals("LoginActivity", target(started()));

        login(PHONE);
        WebviewActivity w = start(WebviewActivity.class, page("around/goodsinfo?id=1&title=碎花连衣裙"));
        shown(w, url);
        // When logged in, the button is visible, and a tap both records a share on the server and
        // opens the sheet. The new record sits at the old count, with goods_id 1, type 5 and
        // user_id 1.
        assertEquals(View.VISIBLE, w.title_right_img.getVisibility());
        int shares = server.shares().size();
        click(w.title_right_img);
        waitFor("share sheet", () -> dialogWith(R.id.weixin_tv) != null);
        Map<String, Object> share = server.shares().get(shares);
        assertEquals(1, num(share.get("goods_id")), 0);
        assertEquals(5, num(share.get("type")), 0);
        assertEquals(1, num(share.get("user_id")), 0);
        Dialog sheet = dialogWith(R.id.weixin_tv);
        // Choosing WeChat toasts the missing-platform message and closes the sheet.
        click(sheet.findViewById(R.id.weixin_tv));
        assertEquals("失败未安装该平台应用（分享组件未接入）", lastToast());
        assertFalse(sheet.isShowing());
    }

    /** What the WebView reports while it shows a goods page: the page's resource and its title. */
    static void shown(WebviewActivity a, String url) {
        WebView v = web(a);
        // The test calls the WebView's clients itself: a resource load for the goods URL and a
        // received title. It then idles, so the screen can apply both before the share button is
        // used.
        shadowOf(v).getWebViewClient().onLoadResource(v, url);
        shadowOf(v).getWebChromeClient().onReceivedTitle(v, "商品详情");
        idle();
    }
}
