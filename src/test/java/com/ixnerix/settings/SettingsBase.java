package com.ixnerix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.ixnerix.AppTest;
import com.ixnerix.R;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.data.UserData;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the settings job tests: a fresh account, the app's login, and the way from Mine to a settings screen. */
abstract class SettingsBase extends AppTest {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 9000));
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The app logs its requests, which answers() counts, only where the RxRetrofit tag is loggable at DEBUG. */
    @Before
    public void logRequests() {
        ShadowLog.setLoggable("RxRetrofit", Log.DEBUG);
    }

    /** Registers a fresh phone on the server as the register page does (SMS code, then login/register). */
    static String newPhone() throws Exception {
        String phone = freshNumber();
        api(new Request.Builder().url(server.baseUrl() + "sms/send/mobile/" + phone + "/event/register").build());
        api(new Request.Builder().url(server.baseUrl() + "login/register").post(new FormBody.Builder().add("mobile", phone)
                .add("password", PASSWORD).add("code", server.lastSmsCode(phone, "register")).build()).build());
        assertNotNull(server.account(phone));
        return phone;
    }

    /** A phone number no account has. */
    static String freshNumber() {
        return "1661" + String.format("%07d", 1400000 + SEQ.incrementAndGet());
    }

    private static void api(Request r) throws Exception {
        String body = HTTP.newCall(r).execute().body().string();
        assertTrue(body, body.contains("\"code\":1"));
    }

    /** Logs in through the app's own UserData, as LoginActivity does. */
    static void login(String phone, String pwd) {
        final Boolean[] ok = new Boolean[1];
        UserData.getInstance().getUserLogin(null, new LogInfo(phone, pwd), false).subscribe(b -> ok[0] = b, e -> ok[0] = false);
        waitFor("login", () -> ok[0] != null);
        assertTrue("login of " + phone, ok[0]);
    }

    /** A new user, logged in. */
    static String newUser() throws Exception {
        String phone = newPhone();
        login(phone, PASSWORD);
        return phone;
    }

    /** MainActivity opened on the Mine tab, the user's name shown. */
    static ActivityController<MainActivity> mine(String phone) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("index", 4)).setup();
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        waitFor("Mine's user data", () -> masked.equals(text(c.get(), R.id.user_name)));
        return c;
    }

    /** How many answers to this API path the app's HTTP log has shown so far. */
    static long answers(String path) {
        return ShadowLog.getLogsForTag("RxRetrofit").stream().filter(l -> l.msg.contains("<-- 200") && l.msg.contains("/api/" + path)).count();
    }

    /** Waits for one more answer to the path, and its delivery to the screen. */
    static void awaitAnswer(String path, long before) {
        waitFor(path, () -> answers(path) > before);
        long t = System.currentTimeMillis() + 300;
        waitFor("delivery", () -> System.currentTimeMillis() > t);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A small PNG file, as a picked image. */
    static File image(String name) throws Exception {
        File f = new File(app().getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(PNG); }
        return f;
    }

    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Clicks the view and starts the activity the app asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        return openC(from, id, expected).get();
    }

    static <T extends Activity> ActivityController<T> openC(Activity from, int id, Class<T> expected) {
        nextStartedClear();
        pause();
        click(from.findViewById(id));
        Intent next = nextStarted();
        assertNotNull("nothing started by the click", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The user pauses a moment (the app ignores a second tap within 500 ms). */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void nextStartedClear() {
        while (nextStarted() != null) { }
    }

    /** Mine → setting_icon → AccountSettingActivity. */
    static AccountSettingActivity settings(ActivityController<MainActivity> mine) {
        return open(mine.get(), R.id.setting_icon, AccountSettingActivity.class);
    }
}
