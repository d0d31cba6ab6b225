/*
 * Builds a two-level invite tree on the test server and checks the team screen reached from Mine's
 * fans count. The account gets eleven direct fans through its invite code, and the first fan
 * invites two more, so the direct and team counts differ. The test pages the direct list, switches
 * to the team tab, then searches the direct list by one fan's phone number. Every step waits on
 * the same number_tv label.
 */
package com.ixnerix.mine;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.view.activity.mine.MyTeamActivity;
import com.ixnerix.view.fragment.MineFragment;
import com.ixnerix.view.fragment.MyTeamFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The team screen from Mine's fans count: direct fans paged by ten, the team tab, and the search box. */
public class TeamTest extends MineJobBase {

    @Test
    public void teamListsPageAndSearch() throws Exception {
        // code is the new account's invite code; every fan registered with it becomes a direct
        // fan.
        String phone = register(null), code = (String) server.account(phone).get("invite_code");
        List<String> fans = new ArrayList<>();
        for (int n = 0; n < 11; n++) fans.add(register(code));
        String fanCode = (String) server.account(fans.get(0)).get("invite_code");
        // These two accounts are invited by fans[0], one level below the account.
        register(fanCode);
        register(fanCode);
        login(phone);
        MineFragment mine = openMine();
        // Mine counts only the eleven direct fans, not the two second-level ones.
        assertEquals("粉丝：11", text(mine.getView(), R.id.fensi_tv));
        tap(mine.getView().findViewById(R.id.fensi_layout));
        MyTeamActivity team = start(MyTeamActivity.class, started(MyTeamActivity.class));
        MyTeamFragment direct = fragment(team, MyTeamFragment.class);
        RecyclerView rows = direct.getView().findViewById(R.id.recycler);
        // Fans load ten per page, so the eleventh needs one load-more.
        waitFor("the first page of fans", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals("11", text(team.getWindow().getDecorView(), R.id.number_tv));
        loadMore(direct.getView().findViewById(R.id.refreshLayout));
        waitFor("the second page of fans", () -> rows.getAdapter().getItemCount() == 11);
        SmartRefreshLayout pull = direct.getView().findViewById(R.id.refreshLayout);
        // After all 11 rows are shown, the footer reports no more data and the load-more has
        // settled back to None.
        assertEquals(true, pull.isNoMoreData());
        assertEquals(RefreshState.None, pull.getState());

        tap(team, R.id.type_ll2);
        // The team tab shows 2, matching the two accounts invited by fans[0].
        waitFor("the team count", () -> text(team.getWindow().getDecorView(), R.id.number_tv).equals("2"));

        // The search below runs on the direct tab, so that tab is selected again first.
        tap(team, R.id.type_ll1);
        tap(team, R.id.sousuo_img);
        EditText box = team.findViewById(R.id.home_fragment_search);
        assertEquals(View.VISIBLE, team.findViewById(R.id.sousuo_ll).getVisibility());
        box.setText(fans.get(5));
        // Enter is sent as a full key press, down then up, to start the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the search answer", () -> text(team.getWindow().getDecorView(), R.id.number_tv).equals("1"));
        // Holders exist only after a layout pass, so idle runs before position 0 is looked up.
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
        String masked = fans.get(5).substring(0, 3) + "****" + fans.get(5).substring(7);
        assertEquals(masked, text(h.itemView, R.id.name));
    }
}
