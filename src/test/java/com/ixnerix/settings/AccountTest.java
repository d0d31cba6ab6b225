/*
 * Drives the account screens reached from Mine's settings against the test server. Each test makes
 * a fresh logged-in user with newUser, then walks Mine → settings → a change screen through open
 * or openC. It then checks the toasts, the login info the app stores and the server's account
 * record. Refusals the screen makes itself are asserted right after the click, while anything the
 * server decides is awaited with waitFor.
 */
package com.ixnerix.settings;

import static org.junit.Assert.*;

import android.view.View;

import com.ixnerix.R;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.activity.mine.setting.ChangeMoneyPwdActivity;
import com.ixnerix.view.activity.mine.setting.ChangePhoneActivity;
import com.ixnerix.view.activity.mine.setting.ChangePwdActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Login password, phone, cash password (older form): Mine → settings. */
public class AccountTest extends SettingsBase {

    @Test
    public void loginPasswordChangedThenLogsIn() throws Exception {
        String phone = newUser();
        ChangePwdActivity p = open(settings(mine(phone)), R.id.change_pwd_layout, ChangePwdActivity.class);
        View save = p.findViewById(R.id.title_right_but);
        type(p, R.id.pwd, "newpass123");
        type(p, R.id.pwd_again_ed, "newpass123");
        // The old-password field is still empty, so the screen refuses before any request; that is
        // why the toast can be checked at once.
        click(save);
        assertEquals("原密码不能为空", lastToast());
        type(p, R.id.old_pwd_ed, PASSWORD);
        type(p, R.id.pwd_again_ed, "newpass124");
        click(save);
        assertEquals("两次输入的密码不一致", lastToast());
        // The new fields match again and the old password is wrong, so only the server can refuse,
        // and its toast has to be awaited.
        type(p, R.id.old_pwd_ed, "wrongpass1");
        type(p, R.id.pwd_again_ed, "newpass123");
        click(save);
        waitFor("the server refusing the old password", () -> "原密码错误".equals(lastToast()));
        type(p, R.id.old_pwd_ed, PASSWORD);
        click(save);
        waitFor("the password saved", p::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("newpass123", LogInfoPreferUtils.getLoginfo().getPassword());
        // Logging in again with the new password shows the server changed it, not only the copy
        // kept in LogInfoPreferUtils.
        login(phone, "newpass123");
    }

    @Test
    public void phoneChangedWithSmsCode() throws Exception {
        String phone = newUser(), newPhone = freshNumber();
        AccountSettingActivity s = settings(mine(phone));
        ActivityController<ChangePhoneActivity> c = openC(s, R.id.change_phone_rel, ChangePhoneActivity.class);
        ChangePhoneActivity p = c.get();
        type(p, R.id.phone_ed, newPhone);
        click(p.findViewById(R.id.send_code));
        waitFor("the code sent", () -> "发送成功".equals(lastToast()));
        // The code is sent with the register event, so lastSmsCode must be read with that event
        // name, not one for a phone change.
        String code = server.lastSmsCode(newPhone, "register");
        assertNotNull(code);
        click(p.findViewById(R.id.submit));
        assertEquals("验证码不能为空", lastToast());
        type(p, R.id.code_ed, code);
        click(p.findViewById(R.id.submit));
        waitFor("the phone changed", p::isFinishing);
        assertEquals("修改成功", lastToast());
        // The account moves rather than gaining a second number: the old phone no longer finds it
        // and the new one does.
        assertNull(server.account(phone));
        assertNotNull(server.account(newPhone));
        assertEquals(newPhone, LogInfoPreferUtils.getLoginfo().getAccount());
        // The change screen is torn down before logging in again with the new number and the
        // unchanged PASSWORD.
        c.pause().stop().destroy();
        login(newPhone, PASSWORD);
    }

    @Test
    public void cashPasswordChanged() throws Exception {
        String phone = newUser();
        ChangeMoneyPwdActivity p = open(settings(mine(phone)), R.id.change_pwd_rel, ChangeMoneyPwdActivity.class);
        // With nothing typed, the save is refused by the screen, so no server call is waited for.
        click(p.findViewById(R.id.title_right_but));
        assertEquals("密码不能为空", lastToast());
        type(p, R.id.old_pwd_ed, "135790");
        click(p.findViewById(R.id.title_right_but));
        waitFor("the cash password saved", p::isFinishing);
        assertEquals("修改成功", lastToast());
        // The server keeps the typed cash password unchanged under cash_password.
        assertEquals("135790", server.account(phone).get("cash_password"));
    }
}
