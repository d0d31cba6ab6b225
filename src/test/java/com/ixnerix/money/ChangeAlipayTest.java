/*
 * Follows Mine's withdraw entry through the card screens to the form that changes the withdrawal
 * Alipay account, then submits that form with an SMS code. Each screen is built from the intent
 * the previous click started. After the submit, the test waits for a new failed certification
 * record. It checks what the app sent, then opens the result screen from the captured intent.
 */
package com.ixnerix.money;

import static org.junit.Assert.*;

import android.content.Intent;

import com.ixnerix.R;
import com.ixnerix.view.activity.mine.CardActivity;
import com.ixnerix.view.activity.mine.ChangeCardActivity;
import com.ixnerix.view.activity.mine.ShiMingResultActivity;
import com.ixnerix.view.activity.mine.ToCardActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * Change the withdrawal Alipay account from the withdraw screen. The ready account is not verified, so the
 * form asks for a real-person token; the check (stand-in) answers "not verified", the app reports it with
 * certification/bind and shows the result screen, and the account stays as it was.
 */
public class ChangeAlipayTest extends MoneyBase {

    @Test
    public void changeAccountRunsToTheFailedRealPersonCheck() {
        login(PHONE);
        // tap waits out the fast-click guard before clicking the withdraw entry.
        tap(openMine(PHONE).getView().findViewById(R.id.tixian_ll));
        CardActivity card = start(CardActivity.class, started(CardActivity.class));
        tap(card.findViewById(R.id.to_card_txt));
        ToCardActivity to = start(ToCardActivity.class, started(ToCardActivity.class));
        waitFor("the account", () -> text(to, R.id.ali_tv).equals("tester@example.com"));
        click(to.findViewById(R.id.change_tv));

        ChangeCardActivity change = start(ChangeCardActivity.class, started(ChangeCardActivity.class));
        // The phone and name come filled in, and the name field cannot be edited.
        assertEquals(PHONE, text(change, R.id.phone_ed));
        assertEquals("体验用户", text(change, R.id.name_ed));
        assertFalse(change.findViewById(R.id.name_ed).isEnabled());
        type(change, R.id.ali_ed, "new@example.com");
        type(change, R.id.idcard_ed, "11010519491231002X");
        click(change.findViewById(R.id.login_but));
        // Without a code the submit is refused with a toast.
        assertEquals("验证码不能为空", lastToast());

        // Counting the SMS log first lets smsAfter accept only a code sent after this click; this
        // form uses the resetpwd event.
        int sent = server.smsLog().size();
        click(change.findViewById(R.id.send_code));
        type(change, R.id.code_ed, smsAfter(sent, PHONE, "resetpwd"));
        // The record count before the submit is the index the new record will take.
        int certs = server.certifications().size();
        click(change.findViewById(R.id.login_but));

        // The result screen's start is waited for here, and its intent is kept so the screen can
        // be built from it at the end.
        Intent result = started(ShiMingResultActivity.class);
        waitFor("certification/bind", () -> {
            List<Map<String, Object>> all = server.certifications();
            return all.size() == certs + 1 && "failed".equals(all.get(certs).get("status"));
        });
        Map<String, Object> cert = server.certifications().get(certs);
        assertEquals("体验用户", cert.get("name"));
        assertEquals("11010519491231002X", cert.get("id_no"));
        // verified_status becomes 2, and the account's Alipay field keeps its old value.
        assertEquals(2L, ((Number) server.account(PHONE).get("verified_status")).longValue());
        assertEquals("tester@example.com", server.account(PHONE).get("zfb_card"));
        // The form stays open after the failed check.
        assertFalse(change.isFinishing());

        ShiMingResultActivity shown = start(ShiMingResultActivity.class, result);
        // The result screen shows the msg extra it was started with, and that text is not empty.
        assertEquals(result.getStringExtra("msg"), text(shown, R.id.msg));
        assertFalse(text(shown, R.id.msg).isEmpty());
    }
}
