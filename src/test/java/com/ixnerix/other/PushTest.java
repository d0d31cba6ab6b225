/*
 * Sends the broadcasts the push library delivers to the app's receiver and checks what follows. An
 * opened notification with a url starts the web page; without a url, the launch activity starts
 * instead. Of the two message types sent, only the mp3 one is spoken aloud. A last test checks
 * that the push service action resolves to PushService.
 */
package com.ixnerix.other;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import com.ixnerix.service.PushService;
import com.ixnerix.view.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/** The push handlers, reached by the broadcasts the push SDK sends to the declared receiver. */
public class PushTest extends OtherBase {

    private static void push(String type, String key, String value) {
        // Category and package are both the app's own, so only the app's receiver gets the
        // broadcast. idle() then runs it before the caller's asserts.
        app().sendBroadcast(new Intent(JPushMessageReceiver.ACTION).addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra("type", type).putExtra(key, value));
        idle();
    }

    @Test
    public void openedNotificationWithUrlOpensThePage() {
        // The session is cleared first, so this shows the page opens even when logged out.
        logout();
        String url = server.loadUrl() + "goods/info?id=1";
        push("notification_opened", "notificationExtras", "{\"url\":\"" + url + "\",\"id\":7}");
        Intent web = started(WebviewActivity.class);
        assertEquals("详情", web.getStringExtra("title"));
        assertEquals(url, web.getStringExtra("url"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, web.getFlags());
        WebviewActivity w = start(WebviewActivity.class, web);
        assertEquals(url, shadowOf((android.webkit.WebView) w.findViewById(com.ixnerix.R.id.webView)).getLastLoadedUrl());
        while (nextStarted() != null) ;
        // without a url the push SDK's default opens the app
        push("notification_opened", "notificationExtras", "{\"id\":8}");
        // The earlier page's intents were drained, so the next started intent must be the one
        // matching the app's launch intent component.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(launch.getComponent(), nextStarted().getComponent());
    }

    @Test
    public void mp3MessageIsSpokenAndOthersAreNot() {
        push("message", "extra", "{\"msg_type\":\"text\",\"msg\":\"不读\"}");
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        push("message", "extra", "{\"msg_type\":\"mp3\",\"msg\":\"您有一笔新订单\"}");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        ShadowTextToSpeech s = shadowOf(tts);
        // Speech may wait for the engine's init. When nothing was spoken yet, firing onInit with
        // SUCCESS plays the engine's part.
        if (s.getLastSpokenText() == null) s.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("您有一笔新订单", s.getLastSpokenText());
    }

    @Test
    public void pushServiceIsDeclaredForThePushAction() {
        List<ResolveInfo> r = app().getPackageManager().queryIntentServices(
                new Intent("cn.jiguang.user.service.action").setPackage(app().getPackageName()), 0);
        // Exactly one service inside this package answers the action.
        assertEquals(1, r.size());
        assertEquals(PushService.class.getName(), r.get(0).serviceInfo.name);
    }
}
