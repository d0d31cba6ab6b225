/*
 * Drives the withdrawal flow from the Mine tab through the card screen, the transfer screen and
 * the SMS code. It then checks the balance, the record list and the detail list against the
 * server's own account and withdrawal data. A second test starts from a fresh account and follows
 * the dialog to the payment web page. There it checks the order that was created and the token
 * sent with the page.
 */
package com.ixnerix.money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.mine.CardActivity;
import com.ixnerix.view.activity.mine.CardDetailActivity;
import com.ixnerix.view.activity.mine.ToCardActivity;
import com.ixnerix.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** Withdraw income to the bound Alipay account; without an account and unpaid, the verification fee page. */
public class WithdrawAlipayTest extends MoneyBase {

    @Test
    public void withdrawFromMineToAlipay() {
        login(PHONE);
        MineFragment mine = openMine(PHONE);
        // Balance and record count are read from the server before any tap, so every later check
        // is relative to them and holds whatever the account already has.
        BigDecimal before = new BigDecimal((String) server.account(PHONE).get("cashprofit"));
        int records = server.withdrawals(PHONE).size();

        tap(mine.getView().findViewById(R.id.tixian_ll));
        ActivityController<CardActivity> cc = Robolectric.buildActivity(CardActivity.class, started(CardActivity.class)).setup();
        CardActivity card = cc.get();
        // The label shows the balance with two decimals: a stored "12.5" must read "12.50".
        // setScale(2) without a rounding mode throws if the stored value has more than two
        // decimals.
        waitFor("the balance", () -> text(card, R.id.cashprofit).equals("可提现（元）\n" + before.setScale(2)));

        tap(card.findViewById(R.id.to_card_txt));
        ToCardActivity to = start(ToCardActivity.class, started(ToCardActivity.class));
        waitFor("the Alipay account", () -> text(to, R.id.ali_tv).equals("tester@example.com"));

        // Submitting before anything is typed must only raise the empty-amount toast.
        click(to.findViewById(R.id.login_but));
        assertEquals("请输入提现金额", lastToast());

        // The SMS log size is taken before the tap so smsAfter reads only the code this send
        // produced.
        int sent = server.smsLog().size();
        click(to.findViewById(R.id.send_code));
        String code = smsAfter(sent, PHONE, "binding");
        type(to, R.id.money_ed, "1");
        type(to, R.id.dex_ed, "J31 note");
        type(to, R.id.pwd_ed, wrong(code));
        click(to.findViewById(R.id.login_but));
        toast("验证码错误或已失效");
        // A rejected code must leave the withdrawal list untouched.
        assertEquals(records, server.withdrawals(PHONE).size());

        type(to, R.id.pwd_ed, code);
        click(to.findViewById(R.id.login_but));
        toast("审请成功");
        assertTrue(to.isFinishing());
        // Worked case: 12.50 before and 1 withdrawn gives "11.50", which is compared as a plain
        // string with the server's stored value.
        assertEquals(before.subtract(BigDecimal.ONE).setScale(2).toPlainString(), server.account(PHONE).get("cashprofit"));
        List<Map<String, Object>> w = server.withdrawals(PHONE);
        assertEquals(records + 1, w.size());
        assertEquals("J31 note", w.get(w.size() - 1).get("desc"));

        cc.pause().resume();   // back on the card screen: balance and records reload
        RecyclerView rv = card.findViewById(R.id.recycler);
        // The wait ends only when the list holds the new record and the label ends with the
        // server's current balance.
        waitFor("the records", () -> rv.getAdapter().getItemCount() == records + 1
                && text(card, R.id.cashprofit).endsWith(server.account(PHONE).get("cashprofit").toString()));

        tap(card.findViewById(R.id.to_card_txt));
        ToCardActivity to2 = start(ToCardActivity.class, started(ToCardActivity.class));
        click(to2.findViewById(R.id.forget_pwd_txt));
        CardDetailActivity detail = start(CardDetailActivity.class, started(CardDetailActivity.class));
        ListView list = detail.findViewById(R.id.all_listvivew);
        waitFor("the withdrawal details", () -> list.getAdapter().getCount() == records + 1);
        // Rows are built straight through the adapter, so none need be on screen. The amount typed
        // as 1 must appear as "1.00" in at least one of them.
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            shown |= "1.00".equals(((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.price)).getText().toString());
        assertTrue(shown);
    }

    @Test
    public void noAccountAndUnpaidLeadsToTheFeePage() {
        String phone = newAccount();
        login(phone);
        MineFragment mine = openMine(phone);
        // The latest dialog is remembered before the tap so newDialog can tell the one the tap
        // opens from any already shown.
        android.app.Dialog d0 = ShadowDialog.getLatestDialog();
        tap(mine.getView().findViewById(R.id.tixian_ll));
        newDialog(d0).findViewById(R.id.yes).performClick();
        Intent pay = started(WebviewActivity.class);
        WebviewActivity web = start(WebviewActivity.class, pay);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        Map<String, Object> order = server.orders(phone).get(0);
        // The whole URL is compared: load base, terminal, the account's token, the new order's id
        // and the fixed query flags in this order.
        assertEquals(server.loadUrl() + "order/pay?terminal=android&token=" + server.tokenOf(phone) + "&id=" + order.get("id")
                + "&tag=2&isAuth=0&isPayAuth=0", url);
        // The new order's status stays 0, and the same token also goes in the token header of the
        // page request.
        assertEquals(0, ((Number) order.get("status")).intValue());
        assertEquals(server.tokenOf(phone), shadowOf((WebView) web.findViewById(R.id.webView)).getLastAdditionalHttpHeaders().get("token"));
    }
}
