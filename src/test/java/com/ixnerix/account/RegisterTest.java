/*
 * Drives the sign-up screens through the UI against the test server and checks what the server
 * stored. The first test covers plain registration with every validation toast. The next two cover
 * a new WeChat user: the login presenter is fed an openid directly. An unknown phone goes through
 * both binding steps, while a phone that already has an account is logged in after step one. Each
 * test ends by proving the new account can log in and that the stored token matches the server's.
 */
package com.ixnerix.account;

import static org.junit.Assert.*;

import android.content.Intent;

import com.ixnerix.R;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.presenter.imp.login.LoginPresenter;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.login.RegActivity;
import com.ixnerix.view.activity.login.WxReg2Activity;
import com.ixnerix.view.activity.login.WxRegActivity;
import com.ixnerix.view.data.UserData;

import org.junit.Test;

/** Register, and WeChat login with the phone binding of a new WeChat user. */
public class RegisterTest extends AccountTestBase {

    /**
     * The register screen checks its inputs in a fixed order (agreement, invite code, SMS code),
     * so each toast below appears only once the earlier inputs pass.
     */
    @Test
    public void registerFromLoginThenLogIn() {
        // Starting logged out from LoginActivity; its register link opens RegActivity, which
        // startNext asserts and starts.
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.reg_tv));
        RegActivity reg = startNext(RegActivity.class);

        // Requesting a code with an empty phone field is refused locally with a toast, before any
        // request reaches the server.
        click(reg.findViewById(R.id.send_code));
        assertEquals("手机号不能为空", lastToast());
        type(reg, R.id.phone, PHONE); // taken: the server refuses and the countdown stops at its next tick
        click(reg.findViewById(R.id.send_code));
        waitToast("该手机号已注册");
        // The label returning to its idle text proves the countdown started by the refused request
        // was stopped.
        waitFor("the resend label back", () -> "获取验证码".equals(text(reg, R.id.send_code)));

        // A number no account uses, so the server accepts it and issues a register code.
        String phone = freshPhone();
        type(reg, R.id.phone, phone);
        click(reg.findViewById(R.id.send_code));
        waitFor("the SMS code", () -> server.lastSmsCode(phone, "register") != null);
        // The regex matches a label such as "(59)重新获取", so the countdown has started and is still
        // within its first ten seconds.
        waitFor("the 60 s countdown", () -> text(reg, R.id.send_code).matches("\\(5\\d\\)重新获取"));
        click(reg.findViewById(R.id.send_code)); // ignored while counting
        // Exactly one SMS for this phone shows the tap during the countdown sent nothing.
        assertEquals(1, server.smsLog().stream().filter(l -> l.startsWith(phone)).count());

        type(reg, R.id.pwd, PASSWORD);
        click(reg.findViewById(R.id.img));
        click(reg.findViewById(R.id.reg_btn));
        assertEquals("需要同意注册协议和隐私条款", lastToast());
        click(reg.findViewById(R.id.img));
        click(reg.findViewById(R.id.reg_btn));
        assertEquals("请输入邀请码", lastToast());
        type(reg, R.id.yaoqing_code, "B20002");
        click(reg.findViewById(R.id.reg_btn));
        // An empty code field is refused locally, so the server is never asked.
        assertEquals("验证码不能为空", lastToast());
        String code = server.lastSmsCode(phone, "register");
        type(reg, R.id.phone_code, wrong(code));
        click(reg.findViewById(R.id.reg_btn));
        waitToast("验证码错误或已失效");
        // A wrong code must not create the account.
        assertNull(server.account(phone));

        type(reg, R.id.phone_code, code);
        click(reg.findViewById(R.id.reg_btn));
        waitFor("the register screen to close", reg::isFinishing);
        assertEquals("注册成功", lastToast());
        // A successful registration also sets the SHOWDIALOG preference to "1".
        assertEquals("1", SPUtils.get("SHOWDIALOG", ""));
        // The invite code B20002 must resolve to the FAN_PHONE account, whose id becomes the new
        // account's parent id.
        assertEquals(server.account(FAN_PHONE).get("id").toString(), server.account(phone).get("p_id").toString());
        // The new account's credentials must work on the login screen that stayed open underneath.
        assertTrue(login(login, phone, PASSWORD));
        assertEquals(server.tokenOf(phone), UserData.getInstance().getTokenId());
    }

    @Test
    public void weChatLoginBindsAPhone() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.weixin_tv));
        // The WeChat button only toasts here, because no WeChat app is installed in the test
        // environment, and no screen starts.
        assertEquals("未安装应用", lastToast());
        assertNull(nextStarted());

        // What the share SDK's authorisation callback hands on (here WeChat cannot authorise): openid and access token.
        String openid = "wx-" + freshPhone();
        // Hands the presenter the openid and access token that a successful authorisation would
        // pass; an openid the server has never seen closes login and opens the binding screen.
        new LoginPresenter(login).wxLogin(openid, "at-" + openid);
        waitFor("the new WeChat user", login::isFinishing);
        WxRegActivity step1 = startNext(WxRegActivity.class);

        // Five digits fail the local phone-format check, so no code is sent.
        type(step1, R.id.phone, "12345");
        click(step1.findViewById(R.id.send_code));
        assertEquals("手机号格式不正确", lastToast());
        String phone = freshPhone();
        type(step1, R.id.phone, phone);
        click(step1.findViewById(R.id.send_code));
        waitFor("the SMS code", () -> server.lastSmsCode(phone, "binding") != null);
        click(step1.findViewById(R.id.reg_btn));
        assertEquals("验证码不能为空", lastToast());
        String code = server.lastSmsCode(phone, "binding");
        type(step1, R.id.phone_code, wrong(code));
        click(step1.findViewById(R.id.reg_btn));
        waitToast("验证码错误或已失效");
        // A wrong binding code keeps the user on step one.
        assertNull(nextStarted());

        type(step1, R.id.phone_code, code);
        click(step1.findViewById(R.id.reg_btn));
        // A one-element array lets the lambda keep the intent it consumes, since nextStarted hands
        // out each started intent only once.
        Intent[] next = new Intent[1];
        waitFor("step 2", () -> (next[0] = nextStarted()) != null);
        assertEquals(phone, next[0].getStringExtra("phone"));
        // Step two is started by hand from the captured intent so it receives the bound phone as
        // an extra.
        WxReg2Activity step2 = start(WxReg2Activity.class, next[0]);

        type(step2, R.id.pwd, PASSWORD);
        click(step2.findViewById(R.id.reg_btn));
        // With no invite code or referrer phone, step two refuses before it checks the password.
        assertEquals("请输入邀请码或推广人手机号", lastToast());
        type(step2, R.id.yaoqing_code, FAN_PHONE);
        // All digits fail the password rule, which needs 8 to 16 characters mixing digits and
        // letters.
        type(step2, R.id.pwd, "12345678");
        click(step2.findViewById(R.id.reg_btn));
        assertEquals("请设置8-16位登录密码，数字字母组合", lastToast());
        type(step2, R.id.pwd, PASSWORD);
        click(step2.findViewById(R.id.reg_btn));
        waitFor("the main screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Opening the main screen finishes both binding steps.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        // The server must now link the openid to the phone's account.
        assertEquals(openid, server.account(phone).get("wx_openid"));
        assertEquals(server.tokenOf(phone), UserData.getInstance().getTokenId());
        assertTrue(login(step2, phone, PASSWORD));
    }

    @Test
    public void weChatUserWithARegisteredPhoneIsLoggedIn() throws Exception {
        // The phone is registered first, so binding it needs no second step.
        String phone = freshPhone(), openid = "wx-" + phone;
        register(phone, PASSWORD);
        LoginActivity login = start(LoginActivity.class, null);
        new LoginPresenter(login).wxLogin(openid, "at-" + openid);
        waitFor("the new WeChat user", login::isFinishing);
        WxRegActivity step1 = startNext(WxRegActivity.class);
        type(step1, R.id.phone, phone);
        click(step1.findViewById(R.id.send_code));
        waitFor("the SMS code", () -> server.lastSmsCode(phone, "binding") != null);
        type(step1, R.id.phone_code, server.lastSmsCode(phone, "binding"));
        click(step1.findViewById(R.id.reg_btn));
        // Step one alone finishes and goes straight to the main screen, logged in as the existing
        // account.
        waitFor("the main screen", step1::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(openid, server.account(phone).get("wx_openid"));
        assertEquals(server.tokenOf(phone), UserData.getInstance().getTokenId());
    }
}
