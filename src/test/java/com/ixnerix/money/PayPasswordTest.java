/*
 * Sets a pay password for a fresh account entirely through the screens: the settings entry, SMS
 * verification, the six-digit keypad and the confirmation keypad. Each screen comes from the
 * intent the previous step started. The last checks read the password back from the server and
 * reopen the entry screen, whose label should change to the reset text.
 */
package com.ixnerix.money;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.GridView;

import com.ixnerix.R;
import com.ixnerix.view.activity.mine.PayPsdActivity;
import com.ixnerix.view.activity.mine.PayPsdResetActivity;
import com.ixnerix.view.activity.mine.SettingPayPsdActivity;
import com.ixnerix.view.activity.mine.VerificationCodeActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;

import org.junit.Test;

/** A new user sets the pay password: settings, SMS code, six digits, the same again. */
public class PayPasswordTest extends MoneyBase {

    @Test
    public void setPayPasswordFromSettings() {
        String phone = newAccount();
        login(phone);
        AccountSettingActivity settings = start(AccountSettingActivity.class, null);
        click(settings.findViewById(R.id.pay_psd_rel));
        // After the click from settings, this static field holds ACCOUNT_SETTING.
        assertEquals("ACCOUNT_SETTING", PayPsdResetActivity.TO_ACTIVITY);
        SettingPayPsdActivity entry = start(SettingPayPsdActivity.class, started(SettingPayPsdActivity.class));
        // The label shows the set text once withdraw/issetPassword has answered for an account
        // with no password.
        waitFor("withdraw/issetPassword", () -> "设置支付密码".equals(text(entry, R.id.tv_setting_psd)));

        click(entry.findViewById(R.id.pay_psd_rel));
        VerificationCodeActivity verify = start(VerificationCodeActivity.class, started(VerificationCodeActivity.class));
        // The phone shows masked, for example "16612345678" as "166****5678".
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        assertEquals(masked, text(verify, R.id.phone_ed));
        int sent = server.smsLog().size();
        click(verify.findViewById(R.id.send_code));
        String code = smsAfter(sent, phone, "binding");
        // wrong adds one modulo 10000 and pads to four digits: "0412" becomes "0413", "9999"
        // becomes "0000".
        type(verify, R.id.code_ed, wrong(code));
        click(verify.findViewById(R.id.ok));
        toast("验证码错误或已失效");
        type(verify, R.id.code_ed, code);
        click(verify.findViewById(R.id.ok));

        PayPsdActivity first = start(PayPsdActivity.class, started(PayPsdActivity.class));
        keypad((GridView) first.findViewById(R.id.gv_pass), "270418");
        // The first six digits are passed on to the confirm screen as oldPsd.
        Intent again = started(PayPsdResetActivity.class);
        assertEquals("270418", again.getStringExtra("oldPsd"));
        PayPsdResetActivity confirm = start(PayPsdResetActivity.class, again);
        keypad((GridView) confirm.findViewById(R.id.gv_pass), "270418");
        toast("支付密码设置成功");
        // A matching second entry closes all three screens.
        assertTrue(confirm.isFinishing() && first.isFinishing() && entry.isFinishing());
        assertEquals("270418", server.account(phone).get("cash_password"));

        SettingPayPsdActivity back = start(SettingPayPsdActivity.class, null);
        waitFor("the reset label", () -> "重置支付密码".equals(text(back, R.id.tv_setting_psd)));
    }
}
