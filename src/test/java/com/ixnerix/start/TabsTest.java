/*
 * Drives the welfare, nearby, circle and mine tabs of MainActivity, each opened through main at a
 * tab index or by tapping its label in the bottom tab strip. Links that should open web pages are
 * checked through url, which also asserts that the target is WebviewActivity. The nearby and
 * circle tests first check that a logged-out user is sent to LoginActivity, then log in and
 * repeat. The nearby test also breaks the stored token's O2O record to reach the toast case.
 * webView and chipColor dig into the view tree to check the loaded page and the background colour
 * of a chip.
 */
package com.ixnerix.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnerix.R;
import com.ixnerix.model.entity.TokenInfo;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.FuliFragmentTwo2;
import com.ixnerix.view.fragment.MineFragment;
import com.ixnerix.view.fragment.ZoneFragmentNew;
import com.ixnerix.view.fragment.ZoneFragmentNewSubTwo;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Welfare, Nearby, Circle, Mine: the tabs of MainActivity. */
public class TabsTest extends StartBase {

    /**
     * Asserting the target class first means every link check also proves that a web page opens,
     * not some other screen.
     */
    private static String url(Intent i) {
        assertEquals(WebviewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    @Test
    public void welfare() {
        // Index 1 opens the welfare tab directly.
        View page = fragment(main(1), FuliFragmentTwo2.class).getView();
        waitFor("categories and goods", () -> texts(page).contains("日用百货") && texts(page).contains("保湿面霜"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());
        assertTrue(texts(page).contains("所有商品"));
        tap(page, "日用百货");
        // Uri.encode gives the same percent-encoding the app puts in the title parameter, and the
        // category id must follow it.
        assertTrue(url(next()).startsWith(server.loadUrl() + "welfare/goodslist?title=" + Uri.encode("日用百货") + "&category1=71&"));
        tap(page, "保湿面霜");
        assertTrue(url(next()).startsWith(server.loadUrl() + "welfare/goodsinfo?id=6&"));
    }

    @Test
    public void nearby() {
        MainActivity a = main(0);
        tap(a.findViewById(R.id.bottom_tab), "周边商家");
        // Logged out, the nearby tab only sends the user to log in.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login();
        MainActivity b = main(0);
        tap(b.findViewById(R.id.bottom_tab), "周边商家");
        Intent o2o = next();
        // Logged in, the URL must match exactly. The pager below stays on page 0 because the tab
        // opens a web page instead of switching pages.
        assertEquals(server.o2oUrl() + "packapp/plat/", url(o2o));
        assertEquals(0, ((ViewPager) b.findViewById(R.id.viewpage)).getCurrentItem());
        // The same Intent is replayed into a real WebviewActivity to check that the page it names
        // is loaded.
        WebviewActivity w = start(WebviewActivity.class, o2o);
        WebView web = webView(w.getWindow().getDecorView());
        waitFor("the O2O page to load", () -> (server.o2oUrl() + "packapp/plat/").equals(shadowOf(web).getLastLoadedUrl()));

        TokenInfo t = UserData.getInstance().getTokenInfo(); // a stored login whose O2O record has no ticket
        t.getO2o().setTicket(null);
        UserData.getInstance().setTokenInfo(t);
        // With no ticket, the tab shows the toast and opens nothing, as the next assertion checks.
        tap(main(0).findViewById(R.id.bottom_tab), "周边商家");
        assertEquals("正在研发，敬请期待~", lastToast());
        assertNull(nextStarted());

        t.setO2o(null); // a stored login without O2O tickets
        UserData.getInstance().setTokenInfo(t);
        tap(main(0).findViewById(R.id.bottom_tab), "周边商家");
        assertEquals("正在研发，敬请期待~", lastToast());
        assertNull(nextStarted());
    }

    /**
     * Depth-first search that gives the first WebView under v, or null if there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void circle() {
        // Index 3 opens the circle tab.
        MainActivity a = main(3);
        View zone = fragment(a, ZoneFragmentNew.class).getView();
        // The type labels must match exactly and in this order.
        waitFor("the types", () -> texts(zone.findViewById(R.id.cate_listview)).equals(java.util.Arrays.asList("每日爆款", "宣传素材")));
        assertEquals(2, ((ViewPager) zone.findViewById(R.id.view_pager)).getAdapter().getCount());
        // fragment returns the first ZoneFragmentNewSubTwo found, which is the page of the first
        // type.
        View page = fragment(a, ZoneFragmentNewSubTwo.class).getView();
        waitFor("the chips and posts of the first type", () -> texts(page.findViewById(R.id.top_listview)).equals(java.util.Arrays.asList("推荐", "数码"))
                && texts(page).contains("碎花连衣裙"));

        // The more icon reveals the post's actions, such as copying its text.
        click(page.findViewById(R.id.show_more_img));
        tap(page, "复制文案");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("推荐指数五星", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());

        tap(page, "分享");
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.weixin_tv) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weixin_tv));
        waitFor("the share stand-in's answer", () -> lastToast() != null && lastToast().startsWith("失败"));

        // Opening a post needs a login, and after login the same view opens the goods page.
        tap(page, "碎花连衣裙");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        tap(page, "碎花连衣裙");
        assertTrue(url(next()).startsWith(server.loadUrl() + "around/goodsinfo?title=" + Uri.encode("碎花连衣裙") + "&id=1&"));

        // The tap is scoped to the chip strip, so a matching text elsewhere on the page cannot be
        // hit.
        tap(page.findViewById(R.id.top_listview), "数码");
        // The old post must be gone as well as the new one shown, so the list was replaced, not
        // added to.
        waitFor("the posts of the chip", () -> texts(page).contains("智能手机 8G+128G") && !texts(page).contains("碎花连衣裙"));

        // the selected chip has a background of its own under its white text, in the strip and in the popup
        int selected = app().getColor(R.color.title_bg), plain = app().getColor(R.color.gray_bg);
        View strip = page.findViewById(R.id.top_listview);
        assertEquals(selected, chipColor(strip, "数码"));
        assertEquals(plain, chipColor(strip, "推荐"));
        click(page.findViewById(R.id.more_cate));
        // More categories opens a popup window whose chips must show the same selection as the
        // strip.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals(selected, chipColor(popup, "数码"));
        assertEquals(plain, chipColor(popup, "推荐"));
    }

    /**
     * getCurrent picks the drawable for the view's present state, which is how a state-list
     * background shows selection. A background that is not a plain colour fails the cast, and a
     * missing text fails with a null pointer.
     */
    private static int chipColor(View root, String text) {
        return ((ColorDrawable) find(root, text).getBackground().getCurrent()).getColor();
    }

    @Test
    public void mine() {
        // Index 4 opens the mine tab, here still logged out.
        View out = fragment(main(4), MineFragment.class).getView();
        tap(out, "登录/注册");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login();
        MainActivity a = main(4); // as the web pages' toMine opens it
        CommonTabLayout tabs = a.findViewById(R.id.bottom_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Opened at index 4, the bottom strip must be shown with the mine tab selected.
        assertEquals(4, tabs.getCurrentTab());
        View mine = fragment(a, MineFragment.class).getView();
        // The server's record of the logged-in account supplies the expected values.
        Map<String, Object> acc = server.account(PHONE);
        TextView name = mine.findViewById(R.id.user_name), profit = mine.findViewById(R.id.cashprofit_price);
        // The profit text starts as "0", so waiting for another value shows that the achievement
        // answer has arrived.
        waitFor("the profile and achievement", () -> "体验账号".equals(name.getText().toString()) && !"0".equals(profit.getText().toString()));
        assertEquals(String.valueOf(acc.get("cashprofit")), ((TextView) mine.findViewById(R.id.all_money_txt)).getText().toString());
        assertEquals(String.valueOf(acc.get("cashprofit")), profit.getText().toString());
        assertEquals("我的邀请码:" + acc.get("invite_code"), ((TextView) mine.findViewById(R.id.yaoqing_code)).getText().toString());
        // The fan count must be a positive whole number without a leading zero: "粉丝：12" matches,
        // while "粉丝：0" does not.
        assertTrue(((TextView) mine.findViewById(R.id.fensi_tv)).getText().toString().matches("粉丝：[1-9]\\d*"));
        // After login the app sets the push alias to the account id, and the JPushInterface here
        // keeps it, so getAlias can read it back.
        assertEquals(String.valueOf(acc.get("id")), JPushInterface.getAlias(app()));
    }
}
