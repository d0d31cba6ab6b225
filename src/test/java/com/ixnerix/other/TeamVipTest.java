/*
 * Exercises the team, income and membership screens against the server's own data. The team test
 * registers an owner and a fan through the server's SMS and register calls. It then checks the
 * counts, the masked phone in the lists and the search hand-off to the full member list. The
 * income test compares the shown figures with the account. Three membership tests read ViewPager
 * pages through the pager's adapter. They check that upgrade buttons create an order or start the
 * right web page, and that each benefit sits beside its figure, also after the activity is
 * rebuilt.
 */
package com.ixnerix.other;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.mine.AllFriendActivity;
import com.ixnerix.view.activity.mine.MyFriendActivity;
import com.ixnerix.view.activity.mine.MyIncomeActivity;
import com.ixnerix.view.activity.mine.VIPActivity;
import com.ixnerix.view.activity.mine.VIPActivityNew;
import com.ixnerix.view.fragment.VipFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The older team, income and membership screens, against the server stand-in. */
public class TeamVipTest extends OtherBase {

    @Test
    public void myFriendShowsTodaysTeamAndSearchesAllMembers() throws Exception {
        String owner = register(null);
        // The fan registers with the owner's invite code, making it the owner's only direct
        // member.
        String fan = register(String.valueOf(server.account(owner).get("invite_code")));
        login(owner, PASSWORD);
        MyFriendActivity a = start(MyFriendActivity.class, null);
        // An empty label means the fans request has not answered yet.
        waitFor("user/fans", () -> text(a, R.id.zhishu_tv).length() > 0);
        assertEquals("1", text(a, R.id.zhishu_tv));
        assertEquals("1", text(a, R.id.people_count_tv));
        // Worked case: fan 16612345678 gives 166****5678, keeping the first three and the last
        // four digits around four stars.
        String masked = fan.substring(0, 3) + "****" + fan.substring(7);
        assertTrue(rows(a.findViewById(R.id.all_listvivew)).contains(masked));
        click(a.findViewById(R.id.zuori_layout));
        // Both accounts were made during this test, so the yesterday tab must end up with no rows.
        waitFor("the yesterday list", () -> ((ListView) a.findViewById(R.id.all_listvivew)).getAdapter().getCount() == 0);
        click(a.findViewById(R.id.search_tv));
        assertEquals("请输入搜索内容", lastToast());
        // Searching with an empty box only shows the toast and starts nothing.
        assertNull(nextStarted());
        type(a, R.id.home_fragment_search, fan.substring(7));
        click(a.findViewById(R.id.search_tv));
        Intent search = started(AllFriendActivity.class);
        // The typed last four digits travel to the member list in the search extra.
        assertEquals(fan.substring(7), search.getStringExtra("search"));
        AllFriendActivity all = start(AllFriendActivity.class, search);
        assertEquals("团队会员", text(all, R.id.title_content_tv));
        ListView list = all.findViewById(R.id.all_listvivew);
        waitFor("user/fansList", () -> list.getAdapter().getCount() > 0);
        assertTrue(rows(list).contains(masked));
        // A copy of the same intent, with a term no phone contains, must end on the no-data
        // layout.
        AllFriendActivity none = start(AllFriendActivity.class, new Intent(search).putExtra("search", "nobody-here"));
        waitFor("the empty search", () -> none.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myIncomeShowsBalancesAndProfitStatistics() {
        login(PHONE, PASSWORD);
        MyIncomeActivity a = start(MyIncomeActivity.class, null);
        // Two separate requests fill the page, so both labels are awaited.
        waitFor("user/getUserInfo and profitStatistics", () -> text(a, R.id.income_money_txt).length() > 0 && text(a, R.id.fukuan_bishu).length() > 0);
        Map<String, Object> u = server.account(PHONE);
        // Each amount is the server's stored value after a ￥ sign, with no reformatting.
        assertEquals("￥" + u.get("profit"), text(a, R.id.income_money_txt));
        assertEquals("￥" + u.get("money"), text(a, R.id.all_money_txt));
        assertEquals("￥" + u.get("cashprofit"), text(a, R.id.use_money_txt));
        assertEquals("0", text(a, R.id.zuori_fukuan_bishu));
        // The field is emptied first, so the wait below ends only once the tapped source has
        // filled it again.
        type(a, R.id.yujiyongjin_txt, "");
        click(a.findViewById(R.id.jindong_income_layout));
        waitFor("the JD source", () -> text(a, R.id.yujiyongjin_txt).length() > 0);
        assertEquals("0.00", text(a, R.id.yujiyongjin_txt));
    }

    @Test
    public void vipCardUpgradeOpensThePayPage() throws Exception {
        String phone = register(null);
        login(phone, PASSWORD);
        VIPActivity a = start(VIPActivity.class, null);
        waitFor("user/show", () -> text(a, R.id.lv_tv).length() > 0);
        assertEquals("LV.普通买手", text(a, R.id.lv_tv));
        assertEquals(phone, text(a, R.id.phone));
        assertEquals("有效期至:永久", text(a, R.id.time));
        // With the pager at page 0, Android's default reach of one page means page 1 already has a
        // view.
        View page = page(a, 1);
        waitFor("userlevel/index", () -> "享受更高佣金比例".equals(((android.widget.TextView) page.findViewById(R.id.request)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.request_tv).getVisibility());
        // The first page hides the upgrade button that page 1 shows.
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.request_tv).getVisibility());
        int before = server.orders(phone).size();
        click(page.findViewById(R.id.request_tv));
        // A new order on the server marks the upgrade request as done; its id is later read at
        // index before, the first new entry.
        waitFor("user/upgrade", () -> server.orders(phone).size() > before);
        // A one-slot array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] pay = new Intent[1];
        waitFor("the pay page", () -> (pay[0] = nextStarted()) != null);
        assertEquals(WebviewActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals("确认支付", pay[0].getStringExtra("title"));
        Object id = server.orders(phone).get(before).get("id");
        assertTrue(pay[0].getStringExtra("url").startsWith(HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&token=" + server.tokenOf(phone) + "&id=" + id + "&tag=1"));
    }

    @Test
    public void vipNewShopLevelOpensTheShopApplication() throws Exception {
        String phone = register(null);
        login(phone, PASSWORD);
        VIPActivityNew a = start(VIPActivityNew.class, null);
        waitFor("user/show", () -> text(a, R.id.lv_tv).length() > 0);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Page 3 lies beyond the pages built around page 0. After the pager moves there, the
        // looper runs so the page is built before its view is read.
        idle();
        View page = page(a, 3);
        waitFor("userlevel/index", () -> "可开设店铺".equals(((android.widget.TextView) page.findViewById(R.id.request)).getText().toString()));
        click(page.findViewById(R.id.request_tv));
        Intent[] apply = new Intent[1];
        waitFor("user/upgrade", () -> (apply[0] = nextStarted()) != null);
        assertEquals("申请开店", apply[0].getStringExtra("title"));
        // Only the start of the URL is pinned: path, terminal, the id and token, and the value the
        // page was given.
        assertTrue(apply[0].getStringExtra("url").startsWith(HttpKey.BASE_LOAD_URL + "business/apply?terminal=android&id=4&token=" + server.tokenOf(phone) + "&value=999.00"));
    }

    @Test
    public void vipPagesPairEachBenefitWithItsFigureAndKeepTheirTierWhenRebuilt() throws Exception {
        login(register(null), PASSWORD);
        ActivityController<VIPActivityNew> c = Robolectric.buildActivity(VIPActivityNew.class).setup();
        waitFor("user/show", () -> text(c.get(), R.id.lv_tv).length() > 0);
        // Pages 1 and 2 are read before the pager moves; page 3 needs the move below.
        Map<String, String> maker = figures(page(c.get(), 1)), owner = figures(page(c.get(), 2));
        assertEquals("40%", maker.get("享有自购产品佣金补贴"));
        assertEquals("15%", maker.get("奖励直推精英用户佣金收入的15%"));
        assertEquals("100元", maker.get("分享创客奖励100元"));
        assertEquals("1个", owner.get("享有商家版商城系统一套"));
        assertEquals("120元", owner.get("分享创客奖励120元"));
        ((ViewPager) c.get().findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        Map<String, String> ally = figures(page(c.get(), 3));
        assertEquals("2万元", ally.get("赠送福利专区2万消费金"));
        assertEquals("200元", ally.get("分享精英用户奖励200消费金"));

        c.recreate(); // as on a rotation: Android rebuilds the shown pages through VipFragment's no-arg constructor
        waitFor("user/show", () -> text(c.get(), R.id.lv_tv).length() > 0);
        List<String> tiers = new ArrayList<>();
        // Only restored fragments that have a view are counted. The check passes when those pages
        // still show their own tier names.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment && f.getView() != null) tiers.add(((TextView) f.getView().findViewById(R.id.lv)).getText().toString());
        }
        assertTrue(tiers.toString(), tiers.contains("LV.联盟商") && tiers.contains("LV.店主"));
    }

    /** Benefit text to the figure shown beside it, on one membership page. */
    private static Map<String, String> figures(View page) {
        // Keys are the benefit texts, so two cells with the same text would keep only the later
        // figure.
        AdapterView<?> grid = page.findViewById(R.id.custom_gridView);
        Map<String, String> out = new HashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cells are built straight from the adapter with no recycled view, so none need be on
            // screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            out.put(((TextView) cell.findViewById(R.id.body_tv)).getText().toString(), ((TextView) cell.findViewById(R.id.title_tv)).getText().toString());
        }
        return out;
    }

    private static View page(BaseActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.viewpager);
        // getItem must hand back the fragment the pager already attached; a fragment without a
        // view fails the assert naming the page number.
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        assertNotNull("page " + i + " not shown", f.getView());
        return f.getView();
    }
}
