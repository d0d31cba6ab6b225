/*
 * Checks the H5 shortcuts of the Home header and HomeFragment. While logged out, one shortcut only
 * shows a toast and btn_6 leads to LoginActivity. After login, each table row opens
 * WebviewActivity with its title and a URL made of its path plus the query suffix q. Then btn_2 is
 * checked by prefix, btn_6 opens the groups login URL from the token info, and the sign page is
 * opened to check what it loads and shows.
 */
package com.ixnerix.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixnerix.R;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.data.UserData;

import org.junit.Test;

/** The H5 shortcuts of the Home header and HomeFragment open WebviewActivity on their pages. */
public class ShortcutTest extends ShopBase {

    @Test
    public void shortcutsOpenTheirPages() {
        loggedOut();
        MainActivity m = main();
        View h = fragment(m.getSupportFragmentManager().getFragments(), "HomeSubOneFragmentNew2").getView();
        drain();
        click(h.findViewById(R.id.btn_9_layout));
        assertEquals("正在开发中", lastToast());
        assertNull(started());
        click(h.findViewById(R.id.btn_6_layout));
        assertEquals("LoginActivity", target(started()));

        login(PHONE);
        // The shared suffix of every row's URL: terminal, the login's token, and both auth flags
        // at 0.
        String q = "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=0&isPayAuth=0";
        // Rows give the fragment class name, view id, title and path. The last two rows live in
        // HomeFragment, which inFragment looks up by name.
        Object[][] entries = {
                {"HomeSubOneFragmentNew2", R.id.btn_3_layout, "健康生活", "app-index/health"},
                {"HomeSubOneFragmentNew2", R.id.btn_4_layout, "三品一标", "app-index/quality"},
                {"HomeSubOneFragmentNew2", R.id.btn_5_layout, "后现代", "app-index/electronic"},
                {"HomeSubOneFragmentNew2", R.id.btn_7_layout, "限时秒杀", "spike/goodslist"},
                {"HomeSubOneFragmentNew2", R.id.choujiang_layout, "抽奖", "market/draw"},
                {"HomeSubOneFragmentNew2", R.id.btn_10_layout, "加油省钱", "gas/list"},
                {"HomeFragment", R.id.qiandao_img, "签到", "market/sign"},
                {"HomeFragment", R.id.fenlei_img, "分类", "around/category"}};
        for (Object[] e : entries) {
            click(inFragment(m, (String) e[0], (Integer) e[1]));
            Intent i = started();
            assertEquals("WebviewActivity", target(i));
            assertEquals(e[2], i.getStringExtra("title"));
            assertEquals(server.loadUrl() + e[3] + q, i.getStringExtra("url"));
        }
        click(h.findViewById(R.id.btn_2_layout));
        // Only the prefix is fixed; the rest of this URL is not checked here.
        assertTrue(started().getStringExtra("url").startsWith(server.loadUrl() + "app-index/agricultural?terminal=android&token="));
        click(h.findViewById(R.id.btn_6_layout));
        Intent groups = started();
        assertEquals("优品合约", groups.getStringExtra("title"));
        // The URL is the groups login_url from the login response, and it equals the server's
        // groups/login.
        assertEquals(UserData.getInstance().getTokenInfo().getGroups().getLogin_url(), groups.getStringExtra("url"));
        assertEquals(server.loadUrl() + "groups/login", groups.getStringExtra("url"));

        click(inFragment(m, "HomeFragment", R.id.qiandao_img));
        // The queued intent is started for real, so the loaded URL and headers can be read.
        WebviewActivity sign = start(WebviewActivity.class, started());
        assertEquals(server.loadUrl() + "market/sign" + q, loaded(sign));
        // The token goes in a request header as well as in the URL's query.
        assertEquals(UserData.getInstance().getTokenId(), headers(sign).get("token"));
        assertEquals("签到", sign.title_content_tv.getText().toString());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.hf_banner).getVisibility());
    }
}
