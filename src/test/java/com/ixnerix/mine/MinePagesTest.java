/*
 * Checks the Mine entries that open H5 pages in WebviewActivity. Each page must load with the
 * user's token in both the query string and a token header. The JavaScript bridge's toMemberInfo
 * must load the membership page the same way. A second test checks that, when logged out, the
 * gated Mine entries open login and the invite code stays hidden.
 */
package com.ixnerix.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The H5 pages of Mine, the membership centre from vip_img and the bridge's toMemberInfo, and the login gate of the Mine entries. */
public class MinePagesTest extends MineJobBase {

    @Test
    public void minePagesOpenWithTokenAndFlags() throws Exception {
        String phone = register(null);
        login(phone);
        MineFragment mine = openMine();
        // A new user has neither flag set, so both isAuth and isPayAuth are 0.
        String token = server.tokenOf(phone), tail = "token=" + token + "&isAuth=0&isPayAuth=0";
        // Each row pairs a Mine view id with the path and query start its page must use; the token
        // tail is appended after it.
        Object[][] pages = {{R.id.dingdan_tv, "order/list?id=0&terminal=android&"}, {R.id.order_rl1, "order/list?id=1&terminal=android&"},
                {R.id.order_rl2, "order/list?id=2&terminal=android&"}, {R.id.order_rl3, "order/list?id=3&terminal=android&"},
                {R.id.order_rl4, "evaluate/index?id=4&terminal=android&"}, {R.id.gouwuche_ll, "cart/list?terminal=android&"},
                {R.id.address_ll, "address/list?terminal=android&"}, {R.id.shoucang_layout, "user/collection/list?terminal=android&"},
                {R.id.money_detail, "user/money/log/?terminal=android&"}, {R.id.vip_img, "user/member/info?terminal=android&"}};
        for (Object[] p : pages) {
            tap(mine.getView().findViewById((Integer) p[0]));
            Intent i = started(WebviewActivity.class);
            // For example address_ll must open BASE_LOAD_URL +
            // "address/list?terminal=android&token=<token>&isAuth=0&isPayAuth=0".
            assertEquals(HttpKey.BASE_LOAD_URL + p[1] + tail, i.getStringExtra("url"));
            WebviewActivity web = start(WebviewActivity.class, i);
            ShadowWebView w = shadowOf((WebView) web.findViewById(R.id.webView));
            assertEquals(i.getStringExtra("url"), w.getLastLoadedUrl());
            // The token is also sent as an HTTP header on the load.
            assertEquals(token, w.getLastAdditionalHttpHeaders().get("token"));
        }
        // the page's own "member info" link goes through the bridge to the same page
        Intent i = new Intent(app(), WebviewActivity.class).putExtra("title", "").putExtra("url", HttpKey.BASE_LOAD_URL + "order/list?id=0");
        WebviewActivity web = start(WebviewActivity.class, i);
        ShadowWebView w = shadowOf((WebView) web.findViewById(R.id.webView));
        // The page's JavaScript interface is registered under the name "ixnerix" and is called by
        // reflection, since its class is not imported here.
        Object bridge = w.getJavascriptInterface("ixnerix");
        bridge.getClass().getMethod("toMemberInfo").invoke(bridge);
        idle();
        // The bridge reloads the same WebView with the membership URL and the token tail.
        assertEquals(HttpKey.BASE_LOAD_URL + "user/member/info?terminal=android&" + tail, w.getLastLoadedUrl());
        assertEquals(token, w.getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        // Clearing the cached user makes every gated entry see a logged-out state.
        UserData.instance = null;
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        View mine = fragment(main, MineFragment.class).getView();
        for (int id : new int[]{R.id.msg_ll, R.id.yaoqing_layout, R.id.fensi_layout, R.id.shouyi_layout, R.id.xjj_ll, R.id.order_rl1}) {
            // Intents left by earlier taps are drained, so started checks only this tap.
            while (nextStarted() != null) { }
            tap(mine.findViewById(id));
            started(LoginActivity.class);
        }
        // The invite code label stays hidden with no profile.
        assertEquals(View.GONE, mine.findViewById(R.id.yaoqing_code).getVisibility());
    }
}
