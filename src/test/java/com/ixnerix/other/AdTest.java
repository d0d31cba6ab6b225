/*
 * Checks the three places the app asks its ad code for an ad: the sign page's banner, the lottery
 * page's overlay and the splash screen. In each case the ad code answers that no ad is available.
 * The watch helper records ad views as they are attached to a container. The watchNext helper
 * hooks the next activity right after its onCreate, so it must be called before that activity is
 * started. Two more tests drive the ad singleton directly, checking the order of its result codes
 * and that destroying MainActivity replaces the instance.
 */
package com.ixnerix.other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.view.activity.FullSplashActivty;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.data.UserData;
import com.talvetra.st;
import com.vv.show.AdResultListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdView;

/** The ad code's three callers, each ending on the no-ad path (no ad network here, the GDT stand-in serves none). */
public class AdTest extends OtherBase {

    /** Records the ad views put into a container. */
    private static List<View> watch(ViewGroup g, List<View> added) {
        // A ViewGroup holds a single hierarchy listener, so this replaces any the app set. Only
        // AdView children are recorded, and removals are ignored, so a view stays in the list
        // after it is detached.
        g.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View p, View c) { if (c instanceof AdView) added.add(c); }
            @Override public void onChildViewRemoved(View p, View c) { }
        });
        return added;
    }

    /** Watches the container (0: the window) of the next activity as soon as its onCreate ends, before the ad code can answer. */
    private static List<View> watchNext(int id) {
        // The list is returned empty and filled later from the callback, so callers read it only
        // after the activity has been created.
        List<View> added = new ArrayList<>();
        app().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPostCreated(android.app.Activity a, android.os.Bundle b) {
                // Unregistering first makes the hook fire for exactly one activity, the next one
                // created.
                app().unregisterActivityLifecycleCallbacks(this);
                // Id 0 picks the window's decor view, where an overlay ad lands over the whole
                // page; any other id names a container inside the layout.
                watch(id == 0 ? (ViewGroup) a.getWindow().getDecorView() : a.findViewById(id), added);
            }
            @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { }
            @Override public void onActivityStarted(android.app.Activity a) { }
            @Override public void onActivityResumed(android.app.Activity a) { }
            @Override public void onActivityPaused(android.app.Activity a) { }
            @Override public void onActivityStopped(android.app.Activity a) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(android.app.Activity a) { }
        });
        return added;
    }

    private static WebviewActivity page(String title, String path) {
        // The URL carries the logged-in token, so login must run before this; the assert checks
        // the page loaded exactly this string.
        String url = HttpKey.BASE_LOAD_URL + path + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=0&isPayAuth=0";
        WebviewActivity w = start(WebviewActivity.class, new Intent(app(), WebviewActivity.class).putExtra("title", title).putExtra("url", url));
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        return w;
    }

    @Test
    public void signPageAsksForABannerInItsContainer() {
        login(PHONE, PASSWORD);
        // The hook goes in before page() starts the activity; otherwise the banner could be
        // attached before anything watched the container.
        List<View> added = watchNext(R.id.hf_banner);
        WebviewActivity w = page("签到", "market/sign");
        ViewGroup banner = w.findViewById(R.id.hf_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        waitFor("the ad code's answer", () -> "广告位无效".equals(lastToast()));
        // One AdView was attached while the request ran, and none remains in the container once
        // the no-ad answer came.
        assertEquals(1, added.size());
        assertEquals(0, banner.getChildCount());
        assertFalse(w.isFinishing());
    }

    @Test
    public void lotteryPageAsksForAnInterstitialOverThePage() {
        login(PHONE, PASSWORD);
        List<View> added = watchNext(0);
        WebviewActivity w = page("抽奖", "market/draw");
        // This page keeps the banner container hidden; its ad goes on the window instead.
        assertEquals(View.GONE, w.findViewById(R.id.hf_banner).getVisibility());
        waitFor("the ad code's answer", () -> "广告位无效".equals(lastToast()));
        assertEquals(1, added.size());
        // A null parent shows the overlay was detached again after the no-ad answer.
        assertNull(added.get(0).getParent());
        assertFalse(w.isFinishing());
    }

    @Test
    public void splashInitialisesAsksForTheSplashAdAndGoesOnToMain() {
        ActivityController<FullSplashActivty> c = Robolectric.buildActivity(FullSplashActivty.class,
                new Intent(app(), FullSplashActivty.class)).setup();
        FullSplashActivty a = c.get();
        // By the end of setup the splash has asked for a permission. The test grants it and pauses
        // and resumes the screen before waiting for the splash to finish.
        assertNotNull(shadowOf(a).getLastRequestedPermission());
        List<View> added = watch(a.findViewById(R.id.layout), new ArrayList<>());
        answerPermissions(a, true);
        c.pause().resume();
        waitFor("the ad code's answer", () -> a.isFinishing());
        assertEquals("广告位无效", lastToast());
        assertEquals(1, added.size());
        // After the no-ad answer the splash finishes, and the next started intent must target
        // MainActivity.
        started(MainActivity.class);
    }

    @Test
    public void adCodeReportsNoAdThroughCompleteHandle() {
        FullSplashActivty host = Robolectric.buildActivity(FullSplashActivty.class, new Intent(app(), FullSplashActivty.class)).create().get();
        List<Integer> codes = new ArrayList<>();
        // Every answer is appended to codes in arrival order, and none may carry data.
        AdResultListener rec = (code, type, data, msg) -> { codes.add(code); assertNull(data); };
        st.getInstance().initSDK(app(), "YOUR_APP_ID", "", rec);
        // initSDK answers after the call returns, not inside it, hence the empty list before the
        // wait.
        assertTrue(codes.isEmpty());
        waitFor("initSDK", () -> !codes.isEmpty());
        assertEquals("[4002]", codes.toString());
        ViewGroup box = host.findViewById(R.id.layout);
        st.getInstance().openKP(host, "YOUR_SPLASH_AD_KEY", 1, box, rec);
        // openKP answers inside the call: its code is already appended after the init code with no
        // wait.
        assertEquals("[4002, 4004]", codes.toString());
        // No AdView is left in the box after the no-ad answer.
        for (int i = 0; i < box.getChildCount(); i++) assertFalse(box.getChildAt(i) instanceof AdView);
    }

    @Test
    public void mainActivityReleasesTheAdCodeOnDestroy() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        st before = st.getInstance();
        c.pause().stop().destroy();
        // Destroying MainActivity drops the singleton, so the next getInstance builds a new
        // object.
        assertNotSame(before, st.getInstance());
    }
}
