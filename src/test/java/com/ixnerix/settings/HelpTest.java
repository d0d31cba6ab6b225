/*
 * Exercises the help features reachable from Mine and its settings: feedback with picked images,
 * FAQ categories and their articles, info links opening H5 pages in WebviewActivity, and customer
 * service. The tests share the app's test server and check the feedback and uploads it stores, as
 * well as the exact URLs the app builds. Activity starts are read from the queue that nextStarted
 * drains, so a step clears that queue before a click and pauses first, so the tap is not dropped.
 */
package com.ixnerix.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.QuestionBean;
import com.ixnerix.model.entity.mine.QuestionInfoBean;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.mine.ContactUsActivity;
import com.ixnerix.view.activity.mine.FeedBackActivity;
import com.ixnerix.view.activity.mine.MoreQuestionActivity;
import com.ixnerix.view.activity.mine.NormalQuestionActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.activity.mine.setting.VersionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/** Feedback, FAQ, info pages, customer service: from Mine and its settings. */
public class HelpTest extends SettingsBase {

    @Test
    public void feedbackWithTwoImagesKeptByServer() throws Exception {
        // An empty text and a text under five characters are both refused before any request; the
        // three-character text brings the length toast.
        FeedBackActivity f = open(settings(mine(newUser())), R.id.probleme_feed_rel, FeedBackActivity.class);
        click(f.findViewById(R.id.submit));
        assertEquals("请输入问题反馈", lastToast());
        type(f, R.id.feed_back_edt, "太短了");
        click(f.findViewById(R.id.submit));
        assertEquals("内容必须5个字以上", lastToast());
        RecyclerView grid = f.findViewById(R.id.recycler_view);
        // The first cell of the image grid starts the picker once permissions are granted, as a
        // start for result.
        click(grid.getChildAt(0));
        answerPermissions(f, true);
        ShadowActivity.IntentForResult pick = shadowOf(f).getNextStartedActivityForResult();
        // The picker must allow several images, because two come back in one ClipData.
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two PNG files are returned as a ClipData, the form a multi-select pick takes; idle then
        // lets the grid update.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(image("fb1.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("fb2.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(f).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
        // With two images picked, the grid holds three items, one more than the images.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Feedbacks are counted before submitting, so the new one is found as the last entry.
        int before = server.feedbacks().size();
        type(f, R.id.feed_back_edt, "订单页面打不开，请看截图");
        click(f.findViewById(R.id.submit));
        waitFor("the feedback sent", f::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        List<Map<String, Object>> all = server.feedbacks();
        assertEquals(before + 1, all.size());
        Map<String, Object> fb = all.get(all.size() - 1);
        assertEquals("订单页面打不开，请看截图", fb.get("info"));
        // The server keeps the image URLs comma-joined under image; each of the two must serve
        // back exactly the PNG bytes that were picked.
        String[] urls = ((String) fb.get("image")).split(",");
        assertEquals(2, urls.length);
        for (String u : urls) assertArrayEquals(PNG, server.upload(u));
    }

    @Test
    public void faqCategoriesThenTheirArticles() throws Exception {
        NormalQuestionActivity q = open(mine(newUser()).get(), R.id.problem_layout, NormalQuestionActivity.class);
        ListView cats = q.findViewById(R.id.all_listvivew);
        // Categories come from the server, so the list is polled until it fills.
        waitFor("the FAQ categories", () -> cats.getAdapter().getCount() > 0);
        assertEquals("账户问题", ((QuestionBean) cats.getAdapter().getItem(0)).getName());
        nextStartedClear();
        // Clicking row 0 queues a MoreQuestionActivity intent carrying the category, and the test
        // starts that intent itself.
        cats.performItemClick(null, 0, 0);
        MoreQuestionActivity more = start(MoreQuestionActivity.class, nextStarted());
        assertEquals("账户问题", text(more, R.id.title_content_tv));
        ListView rows = more.findViewById(R.id.all_listvivew);
        // The first category is expected to list exactly two articles.
        waitFor("the category's articles", () -> rows.getAdapter().getCount() == 2);
        assertEquals("如何修改登录密码？", ((QuestionInfoBean) rows.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void infoPagesOpenTheirH5Pages() throws Exception {
        MainActivity m = mine(newUser()).get();
        // ids and types are parallel: each entry on Mine must open WebviewActivity on
        // article/system with its own type. For example, about_layout gives
        // types=aboutus&terminal=android.
        int[] ids = {R.id.lianxi_ll, R.id.about_layout, R.id.xinshou_layout};
        String[] types = {"contactus", "aboutus", "platform"};
        Intent page = null;
        for (int i = 0; i < ids.length; i++) {
            nextStartedClear();
            click(m.findViewById(ids[i]));
            page = nextStarted();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.loadUrl() + "article/system?types=" + types[i] + "&terminal=android", page.getStringExtra("url"));
        }
        // Only the last page intent is started, to check that the WebView loads exactly the URL
        // from its extra.
        WebView web = start(WebviewActivity.class, page).findViewById(R.id.webView);
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        AccountSettingActivity s = open(m, R.id.setting_icon, AccountSettingActivity.class);
        nextStartedClear();
        pause();
        click(s.findViewById(R.id.idcard_info_rel));
        // Settings' ID-card entry and the version screen's privacy entry both open article/info
        // pages by id; the privacy one also carries its title in the query.
        assertTrue(nextStarted().getStringExtra("url").contains("article/info?id=27"));
        VersionActivity v = open(s, R.id.banben_rl, VersionActivity.class);
        pause();
        click(v.findViewById(R.id.articleinfo2));
        assertEquals(server.loadUrl() + "article/info?id=25&title=隐私条款", nextStarted().getStringExtra("url"));
    }

    @Test
    public void customerServiceAndServiceWechat() throws Exception {
        MainActivity m = mine(newUser()).get();
        ContactUsActivity c = open(m, R.id.kefu_ll, ContactUsActivity.class);
        WebView cw = c.findViewById(R.id.webView);
        // The contact screen loads its article as data with a base URL, so the check waits until
        // getLastLoadDataWithBaseURL has something.
        waitFor("the contact article", () -> shadowOf(cw).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(cw).getLastLoadDataWithBaseURL().data.contains("service@example.com"));
        WebView web = start(WebviewActivity.class, new Intent(app(), WebviewActivity.class).putExtra("title", "详情")
                .putExtra("url", server.loadUrl() + "article/system?types=platform&terminal=android")).findViewById(R.id.webView);
        // The page bridge is registered as ixnerix; toCustomerService is found by reflection and
        // made accessible, so the test can call it as the page would.
        Object bridge = shadowOf(web).getJavascriptInterface("ixnerix");
        Method toService = bridge.getClass().getMethod("toCustomerService");
        toService.setAccessible(true);
        nextStartedClear();
        toService.invoke(bridge);
        assertEquals(ContactUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        pause();
        // super_wx opens a dialog whose body starts with the WeChat-number label; confirming it
        // copies wx_service_demo to the clipboard and toasts.
        click(m.findViewById(R.id.super_wx));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.body)).getText().toString().startsWith("微信号"));
        click(d.findViewById(R.id.yes));
        assertEquals("已复制到剪贴板", lastToast());
        assertEquals("wx_service_demo", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
