package com.ixnerix.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnerix.AppTest;
import com.ixnerix.R;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the tests of older screens, push and ads: logging in through LoginActivity, reading lists and texts. */
abstract class OtherBase extends AppTest {

    /** Logs in as the user would on LoginActivity and drops the screens it opened. */
    static void login(String phone, String pwd) {
        Activity a = start(LoginActivity.class, null);
        type(a, R.id.phone, phone);
        type(a, R.id.pwd, pwd);
        click(a.findViewById(R.id.login_but));
        waitFor("the login", a::isFinishing);
        while (nextStarted() != null) ;
    }

    /** A new account made through the server's own SMS and register calls, as a fan of the inviter (or of nobody). */
    static String register(String inviteCode) throws Exception {
        String phone = "166" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        get("sms/send/mobile/" + phone + "/event/register");
        String code = server.lastSmsCode(phone, "register");
        get("login/register?mobile=" + phone + "&password=" + PASSWORD + "&code=" + code + "&invite_code=" + (inviteCode == null ? "" : inviteCode));
        org.junit.Assert.assertNotNull(server.account(phone));
        return phone;
    }

    private static void get(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        try (java.io.InputStream in = c.getInputStream()) { while (in.read() >= 0) ; }
    }

    static void logout() {
        UserData.getInstance().clearUserData();
    }

    /** Texts of the rows an AdapterView's adapter builds. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter ad = list.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) texts(ad.getView(i, null, list), out);
        return out;
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent started(Class<?> cls) {
        Intent i = nextStarted();
        org.junit.Assert.assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        org.junit.Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
