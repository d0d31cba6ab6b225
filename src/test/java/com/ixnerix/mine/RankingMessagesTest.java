/*
 * Drives the Mine tab's ranking and message screens against the test server. Each test first seeds
 * accounts, profits or records, then taps through MineFragment the way a user would. The ranking
 * test checks which accounts land on the podium and which start the list under it. The messages
 * test reads the unread count straight from user/show, then follows it through the Mine badge,
 * both paged message tabs and the badge again.
 */
package com.ixnerix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixnerix.R;
import com.ixnerix.view.activity.mine.IncomeListsActivity;
import com.ixnerix.view.activity.mine.MyMsgActivity;
import com.ixnerix.view.fragment.MineFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Map;

/** The income ranking (top three, then the list below the third's profit) and messages with Mine's unread count. */
public class RankingMessagesTest extends MineJobBase {

    @Test
    public void rankingShowsTopThreeThenTheRest() throws Exception {
        String[] users = {register(null), register(null), register(null)};
        // Profits are built per index: k=0 gives "29.03", k=1 "29.02" and k=2 "29.01", so users[0]
        // ranks highest of the three and users[2] lowest.
        for (int k = 0; k < 3; k++) server.account(users[k]).put("profit", "29.0" + (3 - k));
        login(users[0]);
        MineFragment mine = openMine();
        tap(mine.getView().findViewById(R.id.bangdan_layout));
        IncomeListsActivity a = start(IncomeListsActivity.class, started(IncomeListsActivity.class));
        View root = a.getWindow().getDecorView();
        ViewGroup list = a.findViewById(R.id.list_layout);
        // Rows are added only after the ranking answer arrives, so the podium checks wait for the
        // first list child.
        waitFor("the ranking list", () -> list.getChildCount() > 0);
        // Neither of the top two places is one of the three accounts made here: second scores
        // 30.00, above all of them, and first shows this label rather than a masked number.
        assertEquals("体验账号", text(root, R.id.first_name));
        // first place is drawn in the middle column, between second and third
        idle();
        int first = centreX(root, R.id.first_name);
        // A zero width would make every centre equal to its left edge, so the width is checked
        // before the order test below relies on it.
        assertTrue(root.findViewById(R.id.first_name).getWidth() > 0);
        assertTrue(centreX(root, R.id.sec_name) < first && first < centreX(root, R.id.third_name));
        assertEquals("30.00", text(root, R.id.sec_score));
        assertEquals(masked(users[0]), text(root, R.id.third_name));
        assertEquals("29.03", text(root, R.id.third_score));
        // The list begins at fourth place: users[1] (29.02) in row 0 and users[2] (29.01) in row
        // 1.
        View fourth = list.getChildAt(0), fifth = list.getChildAt(1);
        assertEquals("4", text(fourth, R.id.user_index));
        assertEquals(masked(users[1]), text(fourth, R.id.user_name));
        assertEquals("29.01", text(fifth, R.id.user_score));
        assertEquals(true, list.getChildCount() <= 7);
    }

    @Test
    public void messagesPageAndClearTheUnreadCount() throws Exception {
        String phone = register(null);
        // Each k adds one income record and one system notice with the same time. k=0 gets 10:59
        // and k=10 gets 10:49, so k=0 is the newest.
        for (int k = 0; k < 11; k++) {
            String t = String.format("2024-07-01 10:%02d:00", 59 - k);
            server.addRecord(phone, row("kind", "bill", "tag", 1, "source", 1, "status_memo", "佣金" + k, "cashprofit", "2.00", "createtime", t));
            server.addRecord(phone, row("title", "通知" + k, "content", "<p>内容" + k + "</p>", "createtime", t));
        }
        // token logs in as phone, so this call also sets the session the Mine tab opens with. The
        // count is data.news_unread_count of the user/show answer.
        int unread = ((Number) ((Map<?, ?>) new Gson().fromJson(api("user/show?token=" + token(phone)), Map.class).get("data")).get("news_unread_count")).intValue();
        MineFragment mine = openMine();
        assertEquals("" + unread, text(mine.getView(), R.id.msg_img_count_txt));
        tap(mine.getView().findViewById(R.id.msg_ll));
        MyMsgActivity a = start(MyMsgActivity.class, started(MyMsgActivity.class));
        ListView rows = a.findViewById(R.id.all_listvivew);
        SmartRefreshLayout more = a.findViewById(R.id.refreshLayout);
        // Income messages come ten per page, so the eleven records need one load-more to reach 11
        // rows.
        waitFor("income messages", () -> rows.getAdapter().getCount() == 10);
        loadMore(more);
        waitFor("more income messages", () -> rows.getAdapter().getCount() == 11);
        // Row 0 is the k=0 record, the newest, so the list runs newest first.
        assertEquals("佣金0", text(rows.getAdapter().getView(0, null, rows), R.id.title_tv));
        tap(a, R.id.xitong_layout);
        waitFor("system messages", () -> rows.getAdapter().getCount() == 10);
        assertEquals("通知0", text(rows.getAdapter().getView(0, null, rows), R.id.title_tv));
        loadMore(more);
        // Two system pages hold at most 20 rows, so the expected count is 20 or the unread count
        // if that is lower.
        waitFor("more system messages", () -> rows.getAdapter().getCount() == Math.min(20, unread));
        mine = openMine();
        // After the notices are read, the badge is expected only while unread exceeds the 20 rows
        // loaded.
        assertEquals(unread > 20 ? View.VISIBLE : View.GONE, mine.getView().findViewById(R.id.msg_img_count_txt).getVisibility());
    }

    private static String token(String phone) {
        login(phone);
        return server.tokenOf(phone);
    }

    /**
     * Horizontal centre in window coordinates: the left edge from getLocationInWindow plus half
     * the width.
     */
    private static int centreX(View root, int id) {
        View v = root.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] + v.getWidth() / 2;
    }

    /**
     * Keeps the first three characters and everything from index 7 on: "16612345678" becomes
     * "166****5678".
     */
    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
