/*
 * Starts screens that no other screen in the app opens and checks what each shows and starts. The
 * screens are a looping animation, the settings hub, the city picker with its cache and search
 * screen, the HTML content page and the share page. The rules and contact pages are covered too,
 * and so is the video player reached through the web page's script bridge. Where Robolectric does
 * not carry a step out by itself, the test does it by hand through shadows. Examples are passing a
 * result between two separately started activities, and reading an endless animation's repeat
 * count.
 */
package com.ixnerix.other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.activity.CityPickerActivity;
import com.ixnerix.view.activity.CityPickerHistoryActivity;
import com.ixnerix.view.activity.SelectMainActivity;
import com.ixnerix.view.activity.WebContentViewActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.ContactUsActivity;
import com.ixnerix.view.activity.mine.RoleActivity;
import com.ixnerix.view.activity.mine.setting.SettingActivity;
import com.ixnerix.view.activity.mine.setting.VersionActivity;
import com.ixnerix.view.activity.zone.ShareGoodActivity;
import com.luck.picture.lib.PictureVideoPlayNewActivity;
import com.zaaach.citypicker.view.SideLetterBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The screens nothing in the app starts, each started by an intent like the one its old caller builds. */
public class ScreensTest extends OtherBase {

    @Test
    public void selectMainPlaysItsLottieLoop() {
        SelectMainActivity a = start(SelectMainActivity.class, null);
        LottieAnimationView la = a.findViewById(R.id.la_aw);
        // The animation asset loads asynchronously, so the composition and a frame past zero are
        // both awaited before the layer count is read.
        waitFor("the animation asset", () -> la.getComposition() != null);
        waitFor("the animation to run", () -> la.getFrame() > 0);
        assertEquals(1, la.getComposition().getLayers().size());
        // Robolectric caps an endless animator at one repeat: the loop shows in the count the app asked for
        Object animator = org.robolectric.util.ReflectionHelpers.getField(la.getDrawable(), "animator");
        assertEquals(android.animation.ValueAnimator.INFINITE,
                ((org.robolectric.shadows.ShadowValueAnimator) org.robolectric.shadow.api.Shadow.extract(animator)).getActualRepeatCount());
    }

    @Test
    public void settingHubOpensItsPages() {
        // With no session, the account row must open LoginActivity.
        logout();
        SettingActivity a = start(SettingActivity.class, null);
        assertEquals("设置", text(a, R.id.title_content_tv));
        click(a.findViewById(R.id.pingtai_rl));
        Intent web = started(WebviewActivity.class);
        assertEquals("平台规则", web.getStringExtra("title"));
        // Only the prefix up to terminal=android is fixed; anything after it is not checked.
        assertTrue(web.getStringExtra("url").startsWith(HttpKey.BASE_LOAD_URL + "article/system?types=platform&terminal=android"));
        click(a.findViewById(R.id.banben_rl));
        started(VersionActivity.class);
        click(a.findViewById(R.id.account_setting_rl));
        started(LoginActivity.class);
        click(a.findViewById(R.id.title_left_img));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cityPickerListsCachedAreasAndPicksFromSearch() {
        Intent in = new Intent(app(), CityPickerActivity.class).putExtra("city", "深圳市");
        CityPickerActivity a = start(CityPickerActivity.class, in);
        ListView list = a.findViewById(R.id.listview_all_city);
        // The city list is filled from library/areas asynchronously; a null adapter means the
        // answer has not arrived.
        waitFor("library/areas", () -> list.getAdapter() != null);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("深圳市", "广州市", "北京市", "上海市")));
        // Cities are listed, but not the province they belong to.
        assertFalse(rows.contains("广东省"));
        // The fetched areas are also cached in shared preferences under citys, which the second
        // visit below reads.
        assertNotEquals("", SPUtils.get("citys", ""));
        // Denying the permission request ends in the disabled-permission toast while the picker
        // stays open.
        answerPermissions(a, false);
        assertEquals("权限被禁用，请到设置里打开", lastToast());
        // letters bar: a touch at "S" shows the letter
        SideLetterBar bar = a.findViewById(R.id.side_letter_bar);
        // The test treats the bar as 28 equal bands, and 20.5/28 is the middle of band 20 counting
        // from zero. For example, a 560 px bar gives y = 410, inside the band from 400 to 420, so
        // the touch never sits on a band edge.
        float y = bar.getHeight() * 20.5f / 28;
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("S", text(a, R.id.tv_letter_overlay));
        // search: the history screen finds a city by pinyin and hands it back
        SystemClock.sleep(1000); // past the app's 500 ms fast-click guard
        click(a.findViewById(R.id.et_search));
        Intent search = started(CityPickerHistoryActivity.class);
        CityPickerHistoryActivity h = start(CityPickerHistoryActivity.class, search);
        type(h, R.id.et_search, "zhuhai");
        ListView found = h.findViewById(R.id.listview_search_result);
        assertEquals("[珠海]", rows(found).toString());
        // Position 0 is the single search result.
        found.performItemClick(null, 0, 0);
        assertTrue(h.isFinishing());
        Intent picked = shadowOf(h).getResultIntent();
        // The two screens were started separately, so the history screen's result is handed to the
        // picker by hand, as if it came back from the search request.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, picked);
        assertTrue(a.isFinishing());
        assertEquals("珠海", shadowOf(a).getResultIntent().getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
        // The pick is also saved as the history entry that the second visit's history screen
        // lists.
        assertEquals("珠海", SPUtils.get("myCityHistory", ""));
        // a second visit within a week reads the cache at once, and the history screen lists the pick
        CityPickerActivity b = start(CityPickerActivity.class, in);
        // No wait here: on a second visit the cached areas fill the list during start.
        assertNotNull(((ListView) b.findViewById(R.id.listview_all_city)).getAdapter());
        CityPickerHistoryActivity h2 = start(CityPickerHistoryActivity.class, search);
        assertEquals("[珠海]", rows(h2.findViewById(R.id.listview_search_result)).toString());
    }

    @Test
    public void webContentViewShowsHtmlAsTextOrPage() {
        Intent in = new Intent(app(), WebContentViewActivity.class)
                .putExtra("title", "好物推荐").putExtra("content", "<p>今日<b>特价</b></p>").putExtra("type", "2");
        WebContentViewActivity a = start(WebContentViewActivity.class, in);
        assertEquals("好物推荐", text(a, R.id.title_content_tv));
        // Type "2" shows the HTML as plain text in the content view, with the tags dropped.
        assertEquals("今日特价", text(a, R.id.content).trim());
        // putExtra changes the same intent, so this start reads type "1". The raw HTML goes to the
        // web view, and the text view is hidden.
        WebContentViewActivity b = start(WebContentViewActivity.class, in.putExtra("type", "1"));
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertEquals("<p>今日<b>特价</b></p>", d.data);
        assertEquals(android.view.View.GONE, b.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void shareGoodShowsItsTitleAndCloses() {
        ShareGoodActivity a = start(ShareGoodActivity.class, null);
        assertEquals("分享商品", text(a, R.id.title_content_tv));
        click(a.findViewById(R.id.title_left_but));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rulesAndContactPagesShowTheServerArticles() {
        RoleActivity r = start(RoleActivity.class, null);
        assertEquals("平台规则", text(r, R.id.title_content_tv));
        ShadowWebView w = shadowOf((WebView) r.findViewById(R.id.webView));
        // The rules page first loads the article URL, then writes the fetched article into the web
        // view as data, which the next wait looks for.
        assertEquals(HttpKey.BASE_LOAD_URL + "index/articlesystem/types/platform", w.getLastLoadedUrl());
        waitFor("index/articleSystem/types/platform", () -> w.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>平台规则正文。</p>", w.getLastLoadDataWithBaseURL().data);
        ContactUsActivity c = start(ContactUsActivity.class, null);
        assertEquals("联系我们", text(c, R.id.title_content_tv));
        ShadowWebView cw = shadowOf((WebView) c.findViewById(R.id.webView));
        waitFor("index/articleSystem/types/contactus", () -> cw.getLastLoadDataWithBaseURL() != null);
        assertTrue(cw.getLastLoadDataWithBaseURL().data.contains("service@example.com"));
    }

    @Test
    public void videoPlayerPlaysThePathThePageGives() throws Exception {
        File video = new File(app().getFilesDir(), "clip.mp4");
        // The file only has to exist at the path handed to the player.
        try (FileOutputStream o = new FileOutputStream(video)) { o.write(new byte[64]); }
        logout();
        Intent in = new Intent(app(), WebviewActivity.class).putExtra("title", "详情").putExtra("url", HttpKey.BASE_LOAD_URL + "goods/info");
        WebviewActivity w = start(WebviewActivity.class, in);
        // The page's script bridge is registered under the name ixnerix. Its method is called by
        // reflection because its class is not referenced from here.
        Object js = shadowOf((WebView) w.findViewById(R.id.webView)).getJavascriptInterface("ixnerix");
        js.getClass().getMethod("toPlayVideo", String.class).invoke(js, video.getPath());
        // idle() lets the work the call queued on the main looper run before the started intent is
        // read.
        idle();
        Intent play = started(PictureVideoPlayNewActivity.class);
        PictureVideoPlayNewActivity p = start(PictureVideoPlayNewActivity.class, play);
        ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.video_view));
        assertEquals(video.getPath(), v.getVideoPath());
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        // When a path is played this way, the confirm button stays hidden.
        assertEquals(android.view.View.GONE, p.findViewById(R.id.tv_confirm).getVisibility());
        click(p.findViewById(R.id.pictureLeftBack));
        assertTrue(p.isFinishing());
    }
}
