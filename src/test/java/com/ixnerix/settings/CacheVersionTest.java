/*
 * Checks two settings actions end to end: clearing the cache after a confirmation dialog, and the
 * version screen's update check. The cache test writes its own files and a cookie, so the clear
 * has something measurable to remove. The version test first expects the latest-version toast,
 * then publishes a newer package. It expects the download to land in the external cache and the
 * package to be handed to the installer. The finally block withdraws the published version, so
 * later tests see no update.
 */
package com.ixnerix.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ixnerix.R;
import com.ixnerix.model.util.CacheDataManager;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.activity.mine.setting.VersionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Clear cache, version check and update download: Mine → settings. */
public class CacheVersionTest extends SettingsBase {

    @Test
    public void cacheClearedAfterConfirmation() throws Exception {
        AccountSettingActivity s = settings(mine(newUser()));
        // Two 3000-byte files, one in the internal and one in the external cache, give a total of
        // a few kilobytes, so the size text should end in KB.
        File a = new File(app().getCacheDir(), "img/a.bin"), b = new File(app().getExternalCacheDir(), "b.bin");
        a.getParentFile().mkdirs();
        for (File f : new File[]{a, b}) try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[3000]); }
        assertTrue(CacheDataManager.getTotalCacheSize(app()).endsWith("KB"));
        // A cookie for the page host lets the test see that the clear also removes cookies.
        CookieManager.getInstance().setCookie(server.loadUrl(), "sid=1");
        click(s.findViewById(R.id.clea_cache_rel));
        // The clear asks for permissions first; granting them is what lets the confirmation dialog
        // appear.
        answerPermissions(s, true);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.ok));
        assertEquals("清除缓存成功", lastToast());
        assertFalse(a.exists() || b.exists());
        assertNull(CookieManager.getInstance().getCookie(server.loadUrl()));
    }

    @Test
    public void versionLatestOrUpdateDownloaded() throws Exception {
        String phone = newUser();
        AccountSettingActivity s = settings(mine(phone));
        // The count of app_upgrade responses is taken before opening, so awaitAnswer can wait for
        // the one the version screen triggers.
        long n = answers("app_upgrade");
        VersionActivity v = open(s, R.id.banben_rl, VersionActivity.class);
        awaitAnswer("app_upgrade", n);
        click(v.findViewById(R.id.version_tv));
        assertEquals("当前已是最新版本", lastToast());
        byte[] pkg = "a newer package".getBytes("UTF-8");
        server.publishVersion("1.0.1", pkg);
        try {
            // Once a newer version is published, MainActivity shows its own start-up update
            // dialog; the test waits for it before returning to settings.
            MainActivity home = start(MainActivity.class, null);
            waitFor("the start-up check's dialog", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            pause();
            n = answers("app_upgrade");
            VersionActivity v2 = open(s, R.id.banben_rl, VersionActivity.class);
            awaitAnswer("app_upgrade", n);
            click(v2.findViewById(R.id.version_tv));
            DialogFragment f = (DialogFragment) v2.getSupportFragmentManager().findFragmentByTag("dialog");
            assertNotNull("update dialog", f);
            // A connected Wi-Fi network is set as active before the upgrade button is tapped, so
            // any network check the app makes finds one.
            shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // The upgrade button is found by its label in the dialog's decor view tree.
            click(button(f.getDialog().getWindow().getDecorView(), "立即升级"));
            File apk = new File(v2.getExternalCacheDir(), "app-1.0.1.apk");
            // The dialog leaving its fragment manager marks the end of the download; the file is
            // then compared byte for byte with what the server published.
            waitFor("the package downloaded", () -> !f.isAdded());
            assertArrayEquals(pkg, Files.readAllBytes(apk.toPath()));
            Intent install = null;
            // Every started intent is drained, and the last one with the package-archive MIME type
            // is kept as the install request.
            for (Intent i; (i = nextStarted()) != null; ) if ("application/vnd.android.package-archive".equals(i.getType())) install = i;
            assertNotNull("the package is handed to the installer", install);
            // The package is passed as a content URI from the app's file provider authority.
            assertEquals("com.ixnerix.fileProvider", install.getData().getAuthority());
        } finally {
            server.publishVersion(null, null);
        }
    }

    /**
     * Depth-first search for the first Button whose text equals label; returns null when nothing
     * matches, including for a leaf view that is not a Button.
     */
    private static Button button(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }
}
