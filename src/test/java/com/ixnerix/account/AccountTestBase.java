/*
 * Account test base. It runs after AppTest's set-up and adds direct server calls and screen
 * helpers. freshPhone and register create accounts through plain HTTP GETs to the server. login
 * drives UserData's own login and pumps the looper until it answers. startNext, fragment, view and
 * text find the screens and fields. waitToast waits for an expected toast. The phone numbers here
 * only have to avoid existing accounts.
 */
package com.ixnerix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnerix.AppTest;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.data.UserData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.Before;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** Shared set-up of the account job tests: a logged-out app, fresh phone numbers, login and screen helpers. */
abstract class AccountTestBase extends AppTest {
    static final String FAN_PHONE = "13900139000";

    @Before
    public void loggedOut() {
        // JUnit runs this after AppTest's @Before. It stores YES under xieyi1_key.
        SPUtils.put("xieyi1_key", "YES");
    }

    static String freshPhone() {
        String p;
        // This builds 166 plus eight zero-padded random digits and retries while the server
        // already knows the number. For example, 0.0123 gives 1230000, padded to 01230000, giving
        // 16601230000.
        do p = "166" + String.format("%08d", (long) (Math.random() * 1e8)); while (server.account(p) != null);
        return p;
    }

    /** Registers an account through the server's own SMS and register calls, as another device would. */
    static void register(String phone, String pwd) throws Exception {
        get("sms/send/mobile/" + phone + "/event/register");
        get("login/register?mobile=" + phone + "&password=" + pwd + "&invite_code=&code=" + server.lastSmsCode(phone, "register"));
        // The register call uses the code that the server recorded for the SMS sent just before,
        // so it needs no device.
        assertNotNull(server.account(phone));
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body one token. An empty body makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }

    /** Logs in the way the app does (UserData.getUserLogin), without the prompt dialog. */
    static boolean login(RxAppCompatActivity a, String phone, String pwd) {
        // null means no answer yet. An error counts as a failed login, so login always returns
        // true or false.
        final Boolean[] r = new Boolean[1];
        UserData.getInstance().getUserLogin(a, new LogInfo(phone, pwd), false).subscribe(b -> r[0] = b, e -> r[0] = false);
        waitFor("the login answer", () -> r[0] != null);
        return r[0];
    }

    /** Starts the activity the app asked for last, checking it is the expected one. */
    static <T extends Activity> T startNext(Class<T> cls) {
        // Taking the intent consumes it, so a second call sees the next started activity or null.
        Intent i = nextStarted();
        assertNotNull("nothing was started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Only fragments already attached are searched. A missing fragment fails the test instead
        // of returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String wrong(String code) {
        // Returns a code that always differs from the given one.
        return code.equals("1111") ? "2222" : "1111";
    }

    static void tick(long ms) {
        // Advances the main looper's clock by ms without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitToast(String msg) {
        try {
            waitFor("the toast " + msg, () -> msg.equals(lastToast()));
        } catch (AssertionError e) {
            // The timeout message gains the last toast seen, to show what the screen said instead.
            throw new AssertionError(e.getMessage() + ", last toast: " + lastToast());
        }
    }
}
