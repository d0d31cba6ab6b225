/*
 * End-to-end start-up tests built on AppTest's local ShopServer. launch builds whatever activity
 * the manifest resolves for the launcher intent and answers its permission request. It then waits
 * until a MainActivity intent is started and the splash is finishing. One test checks the
 * stored-account login at start-up. The other builds MainActivity, saves a screenshot and checks
 * the home tab label.
 */
package com.ixnerix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerix.model.app.MainApplication;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The app starts as Android starts it and reaches MainActivity. launcherReachesMainActivity is also the README's start command. */
public class StartTest extends AppTest {

    /** Launches the app as Android does (the launcher intent's activity), answers its permission request, returns what it opened. */
    private static Intent launch(boolean grant) throws Exception {
        assertTrue(app() instanceof MainApplication);
        // The launcher activity is found through the package manager rather than named in the
        // test, so the test follows the manifest.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ResolveInfo ri = app().getPackageManager().resolveActivity(launch, 0);
        Activity welcome = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // answerPermissions discards one pending started intent before delivering the result. The
        // intent awaited next is therefore one started after the answer.
        answerPermissions(welcome, grant);
        // The lambda can only assign through a final holder, so the intent is passed out in a
        // one-element array.
        final Intent[] next = new Intent[1];
        waitFor("the splash to open MainActivity", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return next[0];
    }

    /** With a stored account and autoLogin: the splash logs in (login/login) and stores the new token; a refused login or permission still goes on. */
    @Test
    public void storedAccountLogsInAtStart() throws Exception {
        // Clearing the instance makes the splash start from a fresh UserData.
        UserData.instance = null;
        SPUtils.put("autoLogin", true);
        String before = server.tokenOf(PHONE);
        LogInfoPreferUtils.saveLoginfo(new LogInfo(PHONE, "wrong-password"));
        // Both the wrong password and the denied permission must still reach MainActivity. The
        // server's token stays unchanged and the local token is empty.
        launch(false);
        assertEquals(before, server.tokenOf(PHONE));
        assertEquals("", UserData.getInstance().getTokenId());

        LogInfoPreferUtils.saveLoginfo(new LogInfo(PHONE, PASSWORD));
        launch(true);
        String token = server.tokenOf(PHONE);
        assertNotEquals(before, token);
        // The token is read through a new instance, not the one the splash filled.
        UserData.instance = null;
        assertEquals(token, UserData.getInstance().getTokenId());
    }

    @Test
    public void launcherReachesMainActivity() throws Exception {
        UserData.instance = null;
        Activity main = Robolectric.buildActivity(MainActivity.class, launch(true)).setup().get();
        // An always-true condition just runs the main looper for one 20 ms step.
        waitFor("the home tab", () -> true);
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Visible texts: " + texts);
        View root = main.getWindow().getDecorView();
        // With the xhdpi 360x640 dp qualifiers, the decor view is laid out at 720x1280 px.
        // createBitmap needs a non-zero size.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the test's working directory.
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        assertTrue(texts.contains("首页"));
    }

    static void collectTexts(View v, List<String> out) {
        // Hidden or gone subtrees are skipped whole, so text on tabs that are not shown is not
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }
}
