/*
 * Registers a fresh account, opens the reset screen from the login screen, and walks its checks in
 * order. It tries an empty phone, then sends the code and waits for the resend countdown. Next it
 * submits with no code, then with a wrong code, and finally with the right one, after which the
 * screen closes.
 */
package com.ixnerix.account;

import static org.junit.Assert.*;

import com.ixnerix.R;
import com.ixnerix.view.activity.login.ForgetPwdActivity;
import com.ixnerix.view.activity.login.LoginActivity;

import org.junit.Test;

/** Forgotten password: reset with an SMS code from the login screen. */
public class ForgetPwdTest extends AccountTestBase {

    @Test
    public void resetPasswordThenOnlyTheNewOneWorks() throws Exception {
        String phone = freshPhone();
        register(phone, "old12345");
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.forget_pwd_txt));
        ForgetPwdActivity forget = startNext(ForgetPwdActivity.class);

        click(forget.findViewById(R.id.send_code));
        // An empty phone is refused locally before any request, so the toast is checked at once.
        assertEquals("手机号不能为空", lastToast());
        type(forget, R.id.phone, phone);
        click(forget.findViewById(R.id.send_code));
        // The server records the code before the app shows its toast, so both waits are needed.
        waitFor("the SMS code", () -> server.lastSmsCode(phone, "resetpwd") != null);
        waitToast("发送成功");
        waitFor("the resend countdown", () -> text(forget, R.id.send_code).endsWith("重新获取"));

        type(forget, R.id.pwd, "new12345");
        click(forget.findViewById(R.id.submit));
        assertEquals("验证码不能为空", lastToast());
        String code = server.lastSmsCode(phone, "resetpwd");
        // wrong() guarantees a code that differs from the one sent.
        type(forget, R.id.phone_code, wrong(code));
        click(forget.findViewById(R.id.submit));
        waitToast("验证码错误或已失效");
        // A refused code leaves the screen open for another try.
        assertFalse(forget.isFinishing());

        type(forget, R.id.phone_code, code);
        click(forget.findViewById(R.id.submit));
        waitFor("the reset screen to close", forget::isFinishing);
        assertEquals("操作成功", lastToast());
        // Only the new password is accepted by the server after the reset.
        assertFalse(login(login, phone, "old12345"));
        assertTrue(login(login, phone, "new12345"));
    }
}
