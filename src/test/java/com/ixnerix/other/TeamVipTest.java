package com.ixnerix.other;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The older team, income and membership screens, against the server stand-in. */
public class TeamVipTest extends OtherBase {

    @Test
    public void myFriendShowsTodaysTeamAndSearchesAllMembers() throws Exception {
        String owner = register(null);
        String fan = register(String.valueOf(server.account(owner).get("invite_code")));
        login(owner, PASSWORD);
        MyFriendActivity a = start(MyFriendActivity.class, null);
        waitFor("user/fans", () -> text(a, R.id.zhishu_tv).length() > 0);
        assertEquals("1", text(a, R.id.zhishu_tv));
        assertEquals("1", text(a, R.id.people_count_tv));
        String masked = fan.substring(0, 3) + "****" + fan.substring(7);
        assertTrue(rows(a.findViewById(R.id.all_listvivew)).contains(masked));
        click(a.findViewById(R.id.zuori_layout));
        waitFor("the yesterday list", () -> ((ListView) a.findViewById(R.id.all_listvivew)).getAdapter().getCount() == 0);
        click(a.findViewById(R.id.search_tv));
        assertEquals("请输入搜索内容", lastToast());
        assertNull(nextStarted());
        type(a, R.id.home_fragment_search, fan.substring(7));
        click(a.findViewById(R.id.search_tv));
        Intent search = started(AllFriendActivity.class);
        assertEquals(fan.substring(7), search.getStringExtra("search"));
        AllFriendActivity all = start(AllFriendActivity.class, search);
        assertEquals("团队会员", text(all, R.id.title_content_tv));
        ListView list = all.findViewById(R.id.all_listvivew);
        waitFor("user/fansList", () -> list.getAdapter().getCount() > 0);
        assertTrue(rows(list).contains(masked));
        AllFriendActivity none = start(AllFriendActivity.class, new Intent(search).putExtra("search", "nobody-here"));
        waitFor("the empty search", () -> none.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myIncomeShowsBalancesAndProfitStatistics() {
        login(PHONE, PASSWORD);
        MyIncomeActivity a = start(MyIncomeActivity.class, null);
        waitFor("user/getUserInfo and profitStatistics", () -> text(a, R.id.income_money_txt).length() > 0 && text(a, R.id.fukuan_bishu).length() > 0);
        Map<String, Object> u = server.account(PHONE);
        assertEquals("￥" + u.get("profit"), text(a, R.id.income_money_txt));
        assertEquals("￥" + u.get("money"), text(a, R.id.all_money_txt));
        assertEquals("￥" + u.get("cashprofit"), text(a, R.id.use_money_txt));
        assertEquals("0", text(a, R.id.zuori_fukuan_bishu));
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
        View page = page(a, 1);
        waitFor("userlevel/index", () -> "享受更高佣金比例".equals(((android.widget.TextView) page.findViewById(R.id.request)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.request_tv).getVisibility());
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.request_tv).getVisibility());
        int before = server.orders(phone).size();
        click(page.findViewById(R.id.request_tv));
        waitFor("user/upgrade", () -> server.orders(phone).size() > before);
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
        idle();
        View page = page(a, 3);
        waitFor("userlevel/index", () -> "可开设店铺".equals(((android.widget.TextView) page.findViewById(R.id.request)).getText().toString()));
        click(page.findViewById(R.id.request_tv));
        Intent[] apply = new Intent[1];
        waitFor("user/upgrade", () -> (apply[0] = nextStarted()) != null);
        assertEquals("申请开店", apply[0].getStringExtra("title"));
        assertTrue(apply[0].getStringExtra("url").startsWith(HttpKey.BASE_LOAD_URL + "business/apply?terminal=android&id=4&token=" + server.tokenOf(phone) + "&value=999.00"));
    }

    private static View page(BaseActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.viewpager);
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        assertNotNull("page " + i + " not shown", f.getView());
        return f.getView();
    }
}
