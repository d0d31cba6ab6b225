/*
 * Checks that the five Home header list entries open TaobaoSearchActivity with the extras in the
 * table. The Taobao list then gets its URL, a search, the tbopen link with and without Taobao
 * installed, and a page loaded outside the link check. The second test runs SearchActivity and
 * TaobaoSearchActivity through the same bridge calls, links and a Fuiou upgrade payment. A freshly
 * registered account keeps its orders and level to that test.
 */
package com.ixnerix.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnerix.R;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.SearchActivity;
import com.ixnerix.view.activity.TaobaoSearchActivity;
import com.ixnerix.view.data.UserData;

import org.junit.Test;

/** The Taobao, Tmall, 爆款 and own-mall lists; and the bridge and links shared by SearchActivity and TaobaoSearchActivity. */
public class ShopListTest extends ShopBase {

    @Test
    public void listsOpenFromHomeEntriesWithTheirExtras() {
        login(PHONE);
        String token = UserData.getInstance().getTokenId();
        MainActivity m = main();
        View h = fragment(m.getSupportFragmentManager().getFragments(), "HomeSubOneFragmentNew2").getView();
        drain();
        // Each row holds the view id, then the expected header, isEmployer, isHot and source. A
        // null means the extra is absent. Taobao and Tmall differ only in source, "1" against "2".
        Object[][] entries = {
                {R.id.taobao_layout, "taobao", "0", null, "1"},
                {R.id.tianmao_layout, "taobao", "0", null, "2"},
                {R.id.baokuan_layout, "around", "1", "2", "1"},
                {R.id.btn_1_layout, "around", "1", "2", "1"},
                {R.id.xcc_layout, "around", "1", null, "1"}};
        Intent taobao = null;
        for (Object[] e : entries) {
            click(h.findViewById((Integer) e[0]));
            Intent i = started();
            assertEquals("TaobaoSearchActivity", target(i));
            assertEquals(e[1], i.getStringExtra("header"));
            assertEquals(e[2], i.getStringExtra("isEmployer"));
            assertEquals(e[3], i.getStringExtra("isHot"));
            assertEquals(e[4], i.getStringExtra("source"));
            // Keeps the first row's intent, the Taobao one, for the screen started below.
            if (taobao == null) taobao = i;
        }
        TaobaoSearchActivity t = start(TaobaoSearchActivity.class, taobao);
        // The first load carries the token and an empty title in the query. After a search the URL
        // in the next assertion has no terminal or token, and its title is the percent-encoded
        // UTF-8 of the typed word.
        assertEquals(server.loadUrl() + "taobao/goodslist?isHot=&isEmployer=0&platform=1&source=1&title=&terminal=android&token="
                + token + "&type=1&isAuth=0&isPayAuth=0", loaded(t));
        type(t, R.id.edit_query, "连衣裙");
        click(t.findViewById(R.id.iv_search));
        String list = server.loadUrl() + "taobao/goodslist?isHot=&isEmployer=0&platform=1&source=1&title=%E8%BF%9E%E8%A1%A3%E8%A3%99&type=1&isAuth=0&isPayAuth=0";
        assertEquals(list, loaded(t));

        drain();
        // Without the package, the link is still taken (true), but only a toast is shown: nothing
        // is started and the WebView stays on the list.
        assertTrue(link(t, "tbopen://m.taobao.com/tbopen/index.html?id=1"));
        assertEquals("未安装淘宝", lastToast());
        assertNull(started());
        assertEquals(list, loaded(t));
        // Registers a package of that name in Robolectric's package manager, after which the same
        // link becomes an ACTION_VIEW intent.
        install("com.taobao.taobao");
        link(t, "tbopen://m.taobao.com/tbopen/index.html?id=1");
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("tbopen://m.taobao.com/tbopen/index.html?id=1", open.getDataString());

        // a page that loads in the view without passing the link check (a form's answer) opens one screen
        shadowOf(web(t)).performSuccessfulPageLoadClientCallbacks();
        // A direct loadUrl skips shouldOverrideUrlLoading. The app still opens one WebviewActivity
        // for the URL, and the check on the line after it shows that no second screen follows.
        web(t).loadUrl("https://m.shop.example/form?id=7");
        idle();
        assertEquals("https://m.shop.example/form?id=7", started().getStringExtra("url"));
        assertNull(started());
    }

    @Test
    public void searchScreensShareBridgeLinksAndFuiouPayment() throws Exception {
        String phone = register();
        login(phone);
        String token = UserData.getInstance().getTokenId();
        Class<?>[] screens = {SearchActivity.class, TaobaoSearchActivity.class};
        for (int k = 0; k < 2; k++) {
            Intent in = new Intent(app(), screens[k]).putExtra("header", "around").putExtra("isEmployer", "1").putExtra("source", "1");
            Activity a = start(screens[k].asSubclass(Activity.class), in);
            drain();
            js(a, "toInvite");
            assertEquals("MyInviteActivity", target(started()));
            js(a, "toMine");
            Intent mine = started();
            assertEquals("MainActivity", target(mine));
            assertEquals(4, mine.getIntExtra("index", 0));
            // A tel: link opens ContactUsActivity instead of a dialer.
            link(a, "tel:4000000000");
            assertEquals("ContactUsActivity", target(started()));
            link(a, "https://m.shop.example/item?id=7");
            Intent other = started();
            assertEquals("WebviewActivity", target(other));
            assertEquals("https://m.shop.example/item?id=7", other.getStringExtra("url"));

            // Levels 2 then 3, so each screen pays its own order and the second upgrade builds on
            // the first. This is why level_id ends at 3.
            payUpgradeWithFuiou(a, phone, upgradeOrder(token, 2 + k), 2 + k);
            assertEquals("支付成功", lastToast());
            // After payment the screen finishes and opens the result page, whose uplevel is the
            // paid level.
            assertTrue(a.isFinishing());
            Intent result = started();
            assertEquals("权益升级", result.getStringExtra("title"));
            assertTrue(result.getStringExtra("url").startsWith(server.loadUrl() + "business/result?uplevel=" + (2 + k) + "&terminal=android&token=" + token));
        }
        assertEquals(3, num(server.account(phone).get("level_id")), 0);
    }

}
