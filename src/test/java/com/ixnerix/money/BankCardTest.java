/*
 * Walks a fresh account through the bank-card and withdrawal screens against the test server.
 * Set-up gives the account a pay password through direct API calls. The test then binds a card
 * from the settings list, withdraws to it, checks the card picker and unbinds the card, comparing
 * each step with the server's stored cards, balance and withdrawals. Dialogs are found by
 * capturing the latest one before a click and waiting for a different one afterwards, so each
 * capture must come before its click. A second test checks the card returned by the picker screen.
 */
package com.ixnerix.money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.mine.AddBankCardListActivity;
import com.ixnerix.view.activity.mine.BindingBankCardListActivity;
import com.ixnerix.view.activity.mine.BindingBankCardActivity;
import com.ixnerix.view.activity.mine.WithdrawActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards from the settings (list, bind with the pay password, unbind) and WithdrawActivity opened by intent. */
public class BankCardTest extends MoneyBase {
    /**
     * Nineteen digits. The card is typed with a space after the first four digits and must come
     * back from the server without it.
     */
    static final String CARD = "6222021234567890128";

    @Test
    public void bindWithdrawAndUnbindACard() {
        String phone = newAccount();
        login(phone);
        setPayPassword(phone, "135790");
        AccountSettingActivity settings = start(AccountSettingActivity.class, null);
        click(settings.findViewById(R.id.card_layout));
        // Kept as a controller so the same list screen can be paused, resumed and destroyed later.
        ActivityController<AddBankCardListActivity> lc =
                Robolectric.buildActivity(AddBankCardListActivity.class, started(AddBankCardListActivity.class)).setup();
        RecyclerView cards = lc.get().findViewById(R.id.bank_list_rv);
        idle();
        // A fresh account starts with no cards.
        assertEquals(0, cards.getAdapter().getItemCount());

        click(lc.get().findViewById(R.id.rl_add));
        BindingBankCardActivity bind = start(BindingBankCardActivity.class, started(BindingBankCardActivity.class));
        type(bind, R.id.idcard_ed, CARD.substring(0, 4) + " " + CARD.substring(4));
        // Captured before the click, so newDialog waits for the pay-password dialog this click
        // opens and not an older one.
        Dialog d0 = ShadowDialog.getLatestDialog();
        click(bind.findViewById(R.id.next_but));
        keypad((GridView) newDialog(d0).findViewById(R.id.gv_pass), "135790");
        // The bind is checked on the server, not on screen: exactly one stored card.
        waitFor("bankcard/bind", () -> server.bankcards(phone).size() == 1);
        assertEquals(CARD, server.bankcards(phone).get(0).get("card"));

        // The list is expected to show the new card only after this pause and resume.
        lc.pause().resume();
        waitFor("the card in the list", () -> cards.getAdapter().getItemCount() == 1);

        // WithdrawActivity: nothing in the app starts it; opened by intent with the balance its caller would pass.
        server.account(phone).put("cashprofit", "30.00");   // set-up: a balance (this screen moves no money)
        // The screen takes its balance from this static field, so the field is set before the
        // start.
        WithdrawActivity.cashprofit = "30.00";
        WithdrawActivity w = start(WithdrawActivity.class, null);
        waitFor("the default card", () -> w.findViewById(R.id.rl_bank_card).getVisibility() == View.VISIBLE);
        assertEquals("中国工商银行", text(w, R.id.tv_card_name));
        assertEquals("余额30.00元", text(w, R.id.tv_money));
        click(w.findViewById(R.id.btn_submit));
        // Submitting with no amount is refused with a toast.
        assertEquals("提现金额不能为空", lastToast());

        // The amount is typed as a decimal point and then 5; the withdrawal that later succeeds
        // takes 5.00.
        type(w, R.id.money_edt, "."); // a decimal point typed first
        type(w, R.id.money_edt, "5");
        d0 = ShadowDialog.getLatestDialog();
        click(w.findViewById(R.id.btn_submit));
        Dialog pay = newDialog(d0);
        GridView keys = pay.findViewById(R.id.gv_pass);
        // The last digit is wrong, so the password check fails with a toast and the dialog stays
        // open.
        keypad(keys, "135791");
        toast("支付密码错误");
        // Each x maps to keypad position 11, delete, so six of them empty the six boxes before the
        // right password.
        keypad(keys, "xxxxxx135790");
        Dialog fee = newDialog(pay);             // passwordCheck passed; no Alipay account and fee unpaid
        // Accepting the fee dialog opens a web page for an order/pay URL.
        fee.findViewById(R.id.yes).performClick();
        WebviewActivity web = start(WebviewActivity.class, started(WebviewActivity.class));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().contains("order/pay?terminal=android"));

        server.account(phone).put("zfb_card", "alipay@example.com");   // set-up: an account is bound, so the request goes out
        d0 = ShadowDialog.getLatestDialog();
        click(w.findViewById(R.id.btn_submit));
        // The same amount and password again, now with an account bound.
        keypad(newDialog(d0).findViewById(R.id.gv_pass), "135790");
        toast("提现申请已提交");
        // 30.00 less the 5.00 withdrawn leaves 25.00.
        assertEquals("25.00", server.account(phone).get("cashprofit"));
        assertEquals(CARD, server.withdrawals(phone).get(0).get("account"));

        d0 = ShadowDialog.getLatestDialog();
        click(w.findViewById(R.id.rl_bank));
        Dialog select = newDialog(d0);
        RecyclerView list = select.findViewById(R.id.bank_list_rv);
        // The picker lists the one bound card.
        assertEquals(1, list.getAdapter().getItemCount());
        select.findViewById(R.id.rl_add).performClick();
        // Its add entry starts the binding screen for a result.
        assertEquals(BindingBankCardActivity.class.getName(), shadowOf(w).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // unbind: the card row, then the dialog's tv_cancel
        d0 = ShadowDialog.getLatestDialog();
        // This row belongs to the settings list screen, not to the picker dialog.
        cards.getChildAt(0).findViewById(R.id.rl_bank_card).performClick();
        newDialog(d0).findViewById(R.id.tv_cancel).performClick();
        toast("解绑成功");
        assertEquals(0, server.bankcards(phone).size());
        // The settings list must drop the row once the server has removed the card.
        waitFor("the empty list", () -> cards.getAdapter().getItemCount() == 0);
        lc.pause().stop().destroy();
    }

    /** BindingBankCardListActivity: nothing in the app starts it; opened by intent, as a caller picking a card would. */
    @Test
    public void tappingACardReturnsItAndCloses() {
        ActivityController<BindingBankCardListActivity> c = Robolectric.buildActivity(BindingBankCardListActivity.class).setup();
        RecyclerView cards = c.get().findViewById(R.id.bank_list_rv);
        // A holder at position 1 means at least two cards have been laid out.
        waitFor("the cards to lay out", () -> cards.findViewHolderForAdapterPosition(1) != null);
        click(cards.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        // The result carries the tapped row's BankCardBean under the extra bankCard; the row at
        // position 1 has id "2".
        assertEquals("2", ((BankCardBean) shadowOf(c.get()).getResultIntent().getSerializableExtra("bankCard")).getId());
    }
}
