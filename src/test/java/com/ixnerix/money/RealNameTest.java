/*
 * Runs a fresh account through real-name verification from the settings screen to a failed
 * real-person check, then reopens the settings to read the failure reason. The fee dialog leads to
 * a WebView page, and the page's JavaScript bridge is called by reflection, as the page would call
 * it, to open the form. After the submit, the server's certification record and account flags are
 * compared with what the result screens show.
 */
package com.ixnerix.money;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.mine.ShiMingActivity;
import com.ixnerix.view.activity.mine.ShiMingOneActivity;
import com.ixnerix.view.activity.mine.ShiMingResultActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.data.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * Real-name verification of a new user from the settings: not verified, so the fee page opens; the
 * page's bridge call toAuth opens the form; the real-person check (stand-in) does not pass, the app reports it
 * and shows the result screen; the settings then open the result screen with the server's reason.
 */
public class RealNameTest extends MoneyBase {

    @Test
    public void newUserRunsToTheNotPassedResult() throws Exception {
        String phone = newAccount();
        login(phone);
        AccountSettingActivity settings = start(AccountSettingActivity.class, null);
        // This label shows once the profile has loaded, so the click below acts on loaded data.
        waitFor("the profile", () -> "去绑定".equals(text(settings, R.id.bangding_wx_status)));
        click(settings.findViewById(R.id.shiming_layout));

        Intent one = started(ShiMingOneActivity.class);
        // The status screen is opened with type 0.
        assertEquals(0, one.getIntExtra("type", -1));
        // Captured before the screen starts, so the wait below can tell when a fresh profile has
        // replaced this one.
        MineBean old = UserData.getInstance().getMineBean();
        ShiMingOneActivity status = start(ShiMingOneActivity.class, one);
        assertEquals("您尚未进行实名认证", text(status, R.id.type));
        assertEquals(View.VISIBLE, status.findViewById(R.id.ok).getVisibility());
        waitFor("the profile", () -> UserData.getInstance().getMineBean() != old);
        Dialog d0 = ShadowDialog.getLatestDialog();
        click(status.findViewById(R.id.ok));
        newDialog(d0).findViewById(R.id.yes).performClick();

        WebviewActivity web = start(WebviewActivity.class, started(WebviewActivity.class));
        WebView wv = web.findViewById(R.id.webView);
        // The order id comes from the account's first order on the server.
        long order = ((Number) server.orders(phone).get(0).get("id")).longValue();
        // The page URL must begin with the token, that order id and tag=2.
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(server.loadUrl() + "order/pay?terminal=android&token="
                + server.tokenOf(phone) + "&id=" + order + "&tag=2"));

        Object bridge = shadowOf(wv).getJavascriptInterface("ixnerix");
        Method toAuth = bridge.getClass().getMethod("toAuth");
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        toAuth.setAccessible(true);
        toAuth.invoke(bridge);
        // Idling lets the bridge's start of the form be recorded before it is read.
        idle();
        Intent form = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(ShiMingActivity.class.getName(), form.getComponent().getClassName());

        ShiMingActivity shiming = start(ShiMingActivity.class, form);
        click(shiming.findViewById(R.id.ok));
        // An empty form is refused first, on the name.
        assertEquals("姓名不能为空", lastToast());
        type(shiming, R.id.name_ed, "张三");
        type(shiming, R.id.card_ed, "11010519491231002X");
        // The record count before the submit is the index the new record will take.
        int certs = server.certifications().size();
        click(shiming.findViewById(R.id.ok));

        Intent result = started(ShiMingResultActivity.class);
        waitFor("certification/bind", () -> server.certifications().size() == certs + 1
                && "failed".equals(server.certifications().get(certs).get("status")));
        assertEquals("张三", server.certifications().get(certs).get("name"));
        // A failed check leaves verified_status at 2 and is_verified at 0.
        assertEquals(2L, ((Number) server.account(phone).get("verified_status")).longValue());
        assertEquals(0L, ((Number) server.account(phone).get("is_verified")).longValue());
        // The form stays open after the failure.
        assertFalse(shiming.isFinishing());
        assertEquals(result.getStringExtra("msg"), text(start(ShiMingResultActivity.class, result), R.id.msg));

        AccountSettingActivity again = start(AccountSettingActivity.class, null);
        Intent[] box = new Intent[1];
        // The click repeats inside the wait. Until certification/newlogs has answered, a click may
        // start nothing or a screen without msg, and those intents are dropped.
        waitFor("certification/newlogs", () -> {
            again.findViewById(R.id.shiming_layout).performClick();
            box[0] = nextStarted();
            return box[0] != null && box[0].getStringExtra("msg") != null;
        });
        assertEquals(ShiMingResultActivity.class.getName(), box[0].getComponent().getClassName());
        String reason = (String) server.certifications().get(certs).get("reason");
        // The settings pass the server's stored reason as msg, and the result screen shows it.
        assertEquals(reason, box[0].getStringExtra("msg"));
        assertEquals(reason, text(start(ShiMingResultActivity.class, box[0]), R.id.msg));
    }
}
