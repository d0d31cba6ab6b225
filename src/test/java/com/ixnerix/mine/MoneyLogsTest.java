/*
 * Checks the money log screens opened from Mine, each loading ten rows per page and the rest on
 * load-more. booked registers a user and books rows straight into the server; onMine sets balances
 * on the server account before logging in and opening Mine. pageThrough waits for the first page
 * of ten, pulls up the enclosing SmartRefreshLayout, and waits for the full count. The bills test
 * also recreates the activity to check that its rebuilt pages load again.
 */
package com.ixnerix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnerix.R;
import com.ixnerix.view.activity.mine.CashCouponRecordActivity;
import com.ixnerix.view.activity.mine.MyCommissionPriceActivity;
import com.ixnerix.view.activity.mine.MyConsumptionPriceActivity;
import com.ixnerix.view.activity.mine.MyShouYiActivity;
import com.ixnerix.view.fragment.MineFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntSupplier;

/** Bills, commission log, consumption log, cash-coupon logs: each opened from Mine and paged past ten rows. */
public class MoneyLogsTest extends MineJobBase {

    /** A fresh user with n rows of one kind booked by the back office. */
    private static String booked(String kind, String key, Object value, int n) throws Exception {
        // Row k gets status_memo kind+k, amount "1.0" plus k mod 10 (k = 11 gives "1.01"), and
        // minute 59 - k, so row 0 is the newest and lists first.
        String phone = register(null);
        for (int k = 0; k < n; k++)
            server.addRecord(phone, row("kind", kind, key, value, "status_memo", kind + k, "cashprofit", "1.0" + (k % 10),
                    "createtime", String.format("2024-07-01 10:%02d:00", 59 - k)));
        return phone;
    }

    /** Logs the user in and opens the Mine tab, after the back office set these balances. */
    private static MineFragment onMine(String phone, String... money) {
        // Money holds key/value pairs written into the server account; an unpaired last key is
        // skipped.
        for (int k = 0; k + 1 < money.length; k += 2) server.account(phone).put(money[k], money[k + 1]);
        login(phone);
        return openMine();
    }

    private static View page(ViewPager pager, int page) {
        // The adapter's getItem returns the fragment shown on that page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static void pageThrough(View list, int total, String what) {
        // The count is read from either list type, because the screens use both ListView and
        // RecyclerView.
        IntSupplier rows = () -> list instanceof ListView ? ((ListView) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
        // Waiting for exactly 10 relies on a page size of ten, so every caller books more than ten
        // rows.
        waitFor("the first page of " + what, () -> rows.getAsInt() == 10);
        loadMore(findRefresh(list));
        waitFor("the second page of " + what, () -> rows.getAsInt() == total);
    }

    private static SmartRefreshLayout findRefresh(View v) {
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        return (SmartRefreshLayout) v;
    }

    @Test
    public void billsShowAllIncomeAndExpenseInPages() throws Exception {
        // Eleven income rows plus this one expense give 12 bills, and its later date puts it first
        // in the all-bills list.
        String phone = booked("bill", "tag", 1, 11);
        server.addRecord(phone, row("kind", "bill", "tag", 2, "status_memo", "提现到支付宝", "cashprofit", "-3.00", "createtime", "2024-07-02 10:00:00"));
        MineFragment mine = onMine(phone);
        tap(mine.getView().findViewById(R.id.shouyi_layout));
        ActivityController<MyShouYiActivity> c = Robolectric.buildActivity(MyShouYiActivity.class, started(MyShouYiActivity.class)).setup();
        MyShouYiActivity bills = c.get();
        ViewPager pager = bills.findViewById(R.id.view_pager);
        RecyclerView all = page(pager, 0).findViewById(R.id.recycler);
        pageThrough(all, 12, "all bills");
        assertEquals("-3.00", text(all.findViewHolderForAdapterPosition(0).itemView, R.id.price));
        tap(bills, R.id.type_ll2);
        RecyclerView income = page(pager, 1).findViewById(R.id.recycler);
        pageThrough(income, 11, "income");
        // Income is newest first, so bill0 (10:59) heads the list.
        assertEquals("bill0", text(income.findViewHolderForAdapterPosition(0).itemView, R.id.type));
        tap(bills, R.id.type_ll3);
        RecyclerView expense = page(pager, 2).findViewById(R.id.recycler);
        waitFor("the expense page", () -> expense.getAdapter().getItemCount() == 1);
        // One expense row is less than a page, so the layout reports there is no more data.
        assertEquals(true, findRefresh(expense).isNoMoreData());

        c.recreate(); // as on a rotation: Android rebuilds the pages through MyShouYiFragment's no-arg constructor
        // The rebuilt income page is found by the tag FragmentPagerAdapter gives it,
        // "android:switcher:" + pager id + ":" + position.
        RecyclerView rebuilt = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView().findViewById(R.id.recycler);
        // After recreation the page reloads only its first ten rows.
        waitFor("the rebuilt income page", () -> rebuilt.getAdapter().getItemCount() == 10);
        assertEquals("bill0", text(rebuilt.findViewHolderForAdapterPosition(0).itemView, R.id.type));
    }

    @Test
    public void commissionLogPagesAndExplains() throws Exception {
        // Twelve rebate rows, with the commission and consumption balances set on the server
        // before Mine loads.
        MineFragment mine = onMine(booked("rebate", "source", 0, 12), "rebate_commission", "6.60", "rebate_xfzb", "1.50");
        assertEquals("6.60", text(mine.getView(), R.id.commission_price));
        tap(mine.getView().findViewById(R.id.commission_price_ll));
        Intent i = started(MyCommissionPriceActivity.class);
        MyCommissionPriceActivity a = start(MyCommissionPriceActivity.class, i);
        View root = a.getWindow().getDecorView();
        assertEquals("6.60", text(root, R.id.price));
        assertEquals("1.50", text(root, R.id.fuli_index));
        // The sharing index is pinned at 1.25 for these balances.
        assertEquals("1.25", text(root, R.id.sharing_index));
        ListView rows = a.findViewById(R.id.all_listvivew);
        pageThrough(rows, 12, "rebates");
        tap(a, R.id.dialog_tv);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The explanation dialog must mention the platform sharing index.
        assertTrue(text(d.getWindow().getDecorView(), R.id.body).contains("平台共享指数"));
    }

    @Test
    public void consumptionLogPages() throws Exception {
        // Eleven consumption rows and a balance of 20.00.
        MineFragment mine = onMine(booked("special", "source", 0, 11), "special_money", "20.00");
        tap(mine.getView().findViewById(R.id.consumption_price_ll));
        MyConsumptionPriceActivity a = start(MyConsumptionPriceActivity.class, started(MyConsumptionPriceActivity.class));
        assertEquals("20.00", text(a.getWindow().getDecorView(), R.id.price));
        ListView rows = a.findViewById(R.id.all_listvivew);
        pageThrough(rows, 11, "consumption rows");
        // With rows loaded, the empty-state layout stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void cashCouponsReceivedUnderIncomeAndUsedUnderUse() throws Exception {
        // the ready account holds one received coupon (change_type 2); the back office books ten older ones and one use
        for (int k = 0; k < 10; k++)
            server.addRecord(PHONE, row("kind", "coupon", "change_type", 2, "status_memo", "coupon" + k, "cashprofit", "1.0" + k,
                    "createtime", String.format("2024-04-01 10:%02d:00", 59 - k)));
        // change_type 1 marks a use, so this row appears only on the use page.
        server.addRecord(PHONE, row("kind", "coupon", "change_type", 1, "status_memo", "现金券抵扣", "cashprofit", "-2.50"));
        // The received page must show 11 rows: the ten booked plus the one the ready account
        // already holds.
        MineFragment mine = onMine(PHONE, "user_cash_coupon_money", "12.95");
        tap(mine.getView().findViewById(R.id.xjj_ll));
        CashCouponRecordActivity a = start(CashCouponRecordActivity.class, started(CashCouponRecordActivity.class));
        View root = a.getWindow().getDecorView();
        assertEquals("12.95", text(root, R.id.price));
        ViewPager pager = a.findViewById(R.id.view_pager);
        RecyclerView received = page(pager, 0).findViewById(R.id.recycler);
        assertEquals("收入记录", text(root, R.id.type_tv1));
        pageThrough(received, 11, "received coupons");
        // The newest received row is the one the account already held, and it is labelled "现金券到账".
        assertEquals("现金券到账", text(received.findViewHolderForAdapterPosition(0).itemView, R.id.type));
        tap(a, R.id.type_ll2);
        assertEquals("使用记录", text(root, R.id.type_tv2));
        RecyclerView used = page(pager, 1).findViewById(R.id.recycler);
        waitFor("the used coupon", () -> used.getAdapter().getItemCount() == 1);
        assertEquals("现金券抵扣", text(used.findViewHolderForAdapterPosition(0).itemView, R.id.type));
    }
}
