package com.ixnerix.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnerix.AppTest;
import com.ixnerix.R;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.MineFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/** Shared steps of the Mine job tests: fresh accounts, logging in through LoginActivity, opening the Mine tab. */
abstract class MineJobBase extends AppTest {
    private static int serial = (int) (System.currentTimeMillis() % 100000);

    /** A phone number no account uses yet. */
    static String freshPhone() {
        while (true) {
            String p = String.format("166%08d", (serial++ * 7919L) % 100000000L);
            if (server.account(p) == null) return p;
        }
    }

    /** Registers through the server's own endpoints (SMS code, then register), as the register screen does. */
    static String register(String inviteCode) throws Exception {
        String p = freshPhone();
        api("sms/send/mobile/" + p + "/event/register");
        assertEquals(1.0, code(api("login/register?mobile=" + p + "&password=" + PASSWORD + "&code="
                + server.lastSmsCode(p, "register") + "&invite_code=" + (inviteCode == null ? "" : inviteCode))), 0);
        return p;
    }

    static String api(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    static double code(String json) {
        return ((Number) new com.google.gson.Gson().fromJson(json, Map.class).get("code")).doubleValue();
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in through LoginActivity as a user would. */
    static void login(String phone) {
        UserData.instance = null;
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, PASSWORD);
        click(a.findViewById(R.id.login_but));
        waitFor("login", () -> !UserData.getInstance().getTokenId().isEmpty());
        nextStarted();
    }

    /** Opens MainActivity on the Mine tab (index 4) and waits for the profile to arrive. */
    static MineFragment openMine() {
        Intent i = new Intent(app(), MainActivity.class).putExtra("index", 4);
        MainActivity main = start(MainActivity.class, i);
        MineFragment f = fragment(main, MineFragment.class);
        waitFor("the profile on Mine", () -> ((TextView) f.getView().findViewById(R.id.yaoqing_code)).getVisibility() == View.VISIBLE);
        while (nextStarted() != null) { }
        return f;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A user's tap: time goes on first, so the screens' fast-click guard lets it through. */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(v);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static Intent started(Class<?> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A screen's private state, for waiting on an answer that changes nothing visible. */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Pulls up at the end of the list, as the user does to load the next page. */
    static void loadMore(SmartRefreshLayout l) {
        l.autoLoadMore();
        idle();
    }
}
