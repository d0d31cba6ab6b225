package com.ixnerix.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnerix.AppTest;
import com.ixnerix.R;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.MineFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;

/** Shared steps of the money and identity job tests: fresh accounts, login through LoginActivity, the Mine tab. */
abstract class MoneyBase extends AppTest {
    static final Random RND = new Random();

    @Before
    public void freshSession() {
        SPUtils.put("xieyi1_key", "YES");
    }

    /** A new account registered through the server's own register calls. */
    static String newAccount() {
        String phone;
        do phone = "166" + String.format("%08d", RND.nextInt(100000000)); while (server.account(phone) != null);
        api("sms/send/mobile/" + phone + "/event/register", null, null);
        api("login/register", "mobile=" + phone + "&code=" + server.lastSmsCode(phone, "register") + "&password=" + PASSWORD
                + "&invite_code=&devid=", null);
        assertNotNull(server.account(phone));
        return phone;
    }

    /** Calls the server API directly (set-up only); returns the JSON answer. */
    static String api(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            if (token != null) c.setRequestProperty("token", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) { os.write(form.getBytes(StandardCharsets.UTF_8)); }
            }
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
            }
            return bo.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in the way a user does: LoginActivity, phone, password, login button. */
    static void login(String phone) {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, PASSWORD);
        click(a.findViewById(R.id.login_but));
        waitFor("login", () -> !UserData.getInstance().getTokenId().isEmpty());
        while (nextStarted() != null) ;
    }

    /** Main screen on the Mine tab (the extra "index" the app uses), once user/show has answered. */
    static MineFragment openMine(String phone) {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("index", 4));
        waitFor("user/show", () -> phone.equals(UserData.getInstance().getMineBean().getMobile()));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no Mine tab");
    }

    /** The next screen of class c that the app started (others started meanwhile are skipped). */
    static Intent started(Class<?> c) {
        Intent[] box = new Intent[1];
        waitFor(c.getSimpleName() + " to start", () -> {
            for (Intent i; (i = nextStarted()) != null; )
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                    box[0] = i;
                    return true;
                }
            return false;
        });
        return box[0];
    }

    static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /** A click on an entry guarded by ActivityUtils.isFastClick (its clock is shared with earlier tests): the previous tap is long past. */
    static void tap(View v) {
        while (!ActivityUtils.isFastClick()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(v);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog opened after {@code before}. */
    static Dialog newDialog(Dialog before) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A fresh 4-digit SMS code for phone/event, asked by the screen after {@code sent} codes were logged. */
    static String smsAfter(int sent, String phone, String event) {
        waitFor("SMS " + event, () -> server.smsLog().size() > sent && server.smsLog().get(server.smsLog().size() - 1).startsWith(phone + " " + event));
        return server.lastSmsCode(phone, event);
    }

    static String wrong(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    /** Taps the digits on a six-box keypad grid (1-9 at 0-8, 0 at 10, delete at 11). */
    static void keypad(AdapterView<?> grid, String digits) {
        for (char ch : digits.toCharArray()) {
            int pos = ch == '0' ? 10 : ch == 'x' ? 11 : ch - '1';
            View key = grid.getChildCount() > pos ? grid.getChildAt(pos) : grid.getAdapter().getView(pos, null, grid);
            click(key.findViewById(R.id.btNumber));
        }
    }

    /** Sets a pay password for a fresh account through the server's own calls (set-up for the bank-card job). */
    static void setPayPassword(String phone, String pwd) {
        String token = server.tokenOf(phone);
        api("sms/send/mobile/" + phone + "/event/binding", null, null);
        api("withdraw/captchaCheck", "captcha=" + server.lastSmsCode(phone, "binding"), token);
        api("withdraw/passwordSet", "cash_pasword=" + pwd + "&confirm_password=" + pwd, token);
        assertEquals(pwd, server.account(phone).get("cash_password"));
    }
}
