/*
 * Checks login and logout through the screens against the local ShopServer. Logging in from Mine
 * first tries the field checks and a wrong password, then succeeds. It then checks the token, the
 * stored account and autoLogin, and Mine's label. Logging out from settings clears the local state
 * at once, waits for the server to drop the token, and then sees the logged-out label on the
 * restarted MainActivity.
 */
package com.ixnerix.account;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Log in with phone and password, and log out. */
public class LoginTest extends AccountTestBase {

    @Test
    public void logInFromMineShowsTheUser() {
        // The index 4 extra opens MainActivity with MineFragment shown, which the next line looks
        // up.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("index", 4)).setup();
        TextView name = (TextView) view(fragment(mc.get(), MineFragment.class), R.id.user_name);
        assertEquals("登录/注册", name.getText().toString());
        click(name);
        LoginActivity login = startNext(LoginActivity.class);

        // Phone and password are checked locally in that order, each with its own toast, before
        // any request.
        click(login.findViewById(R.id.login_but));
        assertEquals("请填写手机号", lastToast());
        type(login, R.id.phone, PHONE);
        click(login.findViewById(R.id.login_but));
        assertEquals("请填写密码", lastToast());
        type(login, R.id.pwd, "wrong1234");
        click(login.findViewById(R.id.login_but));
        // A refused login answers with a dialog, not a toast, and arrives asynchronously, so the
        // test waits for it.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("账号或密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());
        assertFalse(login.isFinishing());
        assertEquals("", UserData.getInstance().getTokenId());

        type(login, R.id.pwd, PASSWORD);
        click(login.findViewById(R.id.login_but));
        waitFor("the login screen to close", login::isFinishing);
        // After success, the in-memory token matches the server's, the account is stored, and
        // autoLogin is on.
        assertEquals(server.tokenOf(PHONE), UserData.getInstance().getTokenId());
        assertEquals(PHONE, LogInfoPreferUtils.getLoginfo().getAccount());
        assertEquals(true, SPUtils.get("autoLogin", false));

        // Pausing and resuming Mine runs its resume path with the logged-in state. The label then
        // changes asynchronously.
        mc.pause().resume(); // back on Mine
        waitFor("Mine to show the user", () -> "体验账号".equals(name.getText().toString()));
    }

    @Test
    public void logOutFromSettings() {
        // The login is done directly through UserData, skipping the login screen.
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        assertTrue(login(main, PHONE, PASSWORD));
        String token = UserData.getInstance().getTokenId();
        MineFragment mine = fragment(main, MineFragment.class);
        click(view(mine, R.id.setting_icon));
        AccountSettingActivity settings = startNext(AccountSettingActivity.class);

        click(settings.findViewById(R.id.logout_rel));
        // The confirmation is the latest dialog, opened by the click above.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出", ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        click(confirm.findViewById(R.id.ok));
        // Confirming clears the token and autoLogin and finishes both screens before the looper
        // goes idle. Ending the session on the server happens later, hence the wait below.
        assertEquals("", UserData.getInstance().getTokenId());
        assertEquals(false, SPUtils.get("autoLogin", true));
        assertTrue(settings.isFinishing() && main.isFinishing());
        waitFor("the server to end the session", () -> !token.equals(server.tokenOf(PHONE)));

        // Logging out starts a fresh MainActivity, whose Mine tab must show the logged-out label
        // again.
        MainActivity fresh = startNext(MainActivity.class);
        MineFragment freshMine = fragment(fresh, MineFragment.class);
        assertEquals("登录/注册", ((TextView) view(freshMine, R.id.user_name)).getText().toString());
    }
}
