/*
 * Checks profile edits made from Mine's settings against the test server: the avatar picked
 * through a content chooser and uploaded, the nickname, the WeChat number, and the WeChat binding
 * entry. Each edit is checked first on the server's account record. It is then checked on a screen
 * that reloads after its controller is paused and resumed. Empty input is refused by the screens
 * themselves, so those toasts are asserted right after the click.
 */
package com.ixnerix.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixnerix.R;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.activity.mine.setting.ChangeNickActivity;
import com.ixnerix.view.activity.mine.setting.ChangeWxActivity;
import com.ixnerix.view.data.UserData;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Avatar, nickname, WeChat number, WeChat binding: Mine → settings. */
public class ProfileTest extends SettingsBase {

    @Test
    public void avatarPickedUploadedAndShownByUserShow() throws Exception {
        String phone = newUser();
        ActivityController<MainActivity> m = mine(phone);
        AccountSettingActivity s = settings(m);
        click(s.findViewById(R.id.setting_personal_info_rel));
        // After permissions are granted, the settings screen asks for any image through
        // ACTION_GET_CONTENT; the result is fed back as a file URI.
        answerPermissions(s, true);
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("avatar_pick.png"))));
        // Saving runs asynchronously, so the test polls the server until the account's avatar
        // becomes an uploads URL, then checks that the URL serves the picked PNG.
        waitFor("the avatar saved", () -> String.valueOf(server.account(phone).get("avatar")).contains("/uploads/"));
        String url = (String) server.account(phone).get("avatar");
        assertArrayEquals(PNG, server.upload(url));
        // Pausing and resuming Mine makes it load the user again, after which UserData's MineBean
        // carries the uploaded URL.
        m.pause().resume();
        waitFor("user/show giving the new avatar", () -> url.equals(UserData.getInstance().getMineBean().getAvatar()));
    }

    @Test
    public void nicknameShowsOnMine() throws Exception {
        String phone = newUser();
        ActivityController<MainActivity> m = mine(phone);
        ChangeNickActivity nick = open(settings(m), R.id.nick_rel, ChangeNickActivity.class);
        // An empty nickname is refused without a request.
        type(nick, R.id.old_pwd_ed, "");
        click(nick.findViewById(R.id.title_right_but));
        assertEquals("昵称不能为空", lastToast());
        type(nick, R.id.old_pwd_ed, "新昵称小明");
        click(nick.findViewById(R.id.title_right_but));
        waitFor("the nickname saved", nick::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("新昵称小明", server.account(phone).get("nickname"));
        m.pause().resume();
        waitFor("Mine showing the new name", () -> "新昵称小明".equals(text(m.get(), R.id.user_name)));
    }

    @Test
    public void wechatNumberSavedAndShown() throws Exception {
        String phone = newUser();
        ActivityController<AccountSettingActivity> s = openC(mine(phone).get(), R.id.setting_icon, AccountSettingActivity.class);
        ChangeWxActivity wx = open(s.get(), R.id.wx_rel, ChangeWxActivity.class);
        // A single space counts as empty, so the check looks past whitespace.
        type(wx, R.id.wx_number_ed, " ");
        click(wx.findViewById(R.id.title_right_but));
        assertEquals("微信号不能为空", lastToast());
        type(wx, R.id.wx_number_ed, "wx_new_user01");
        click(wx.findViewById(R.id.title_right_but));
        waitFor("the WeChat number saved", wx::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("wx_new_user01", server.account(phone).get("wx_number"));
        // The settings controller is paused and resumed, so the screen reloads and shows the saved
        // number.
        s.pause().resume();
        waitFor("settings showing it", () -> "wx_new_user01".equals(text(s.get(), R.id.wx_number_tv)));
    }

    @Test
    public void wechatBindingCannotAuthoriseHere() throws Exception {
        String phone = newUser();
        AccountSettingActivity s = settings(mine(phone));
        // An unbound account shows the go-bind label.
        assertEquals("去绑定", text(s, R.id.bangding_wx_status));
        click(s.findViewById(R.id.bangding_wx));
        assertEquals("未安装应用", lastToast());
        // With no WeChat app installed, the tap only toasts, and the server's wx_openid is left
        // unchanged.
        assertEquals("", server.account(phone).get("wx_openid"));
    }
}
