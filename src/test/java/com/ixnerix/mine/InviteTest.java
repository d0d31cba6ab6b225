/*
 * Checks the invite features reached from the Mine tab for a freshly registered user whose invite
 * code is read from the server. The code label and copy button are checked on Mine. The invite
 * screen is then checked: shown code, poster share sheet, copy, and the team link. Last, the older
 * invite screen is opened directly with the code and must replace its placeholder with a loaded QR
 * bitmap.
 */
package com.ixnerix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixnerix.R;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.activity.mine.MyInviteActivity;
import com.ixnerix.view.activity.mine.MyInviteNewActivity;
import com.ixnerix.view.activity.mine.MyTeamActivity;
import com.ixnerix.view.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Invite from Mine (code, poster share, copy, team link) and the older invite screen of the search pages. */
public class InviteTest extends MineJobBase {

    @Test
    public void inviteScreensShowTheCodeAndShareThePoster() throws Exception {
        // The server assigns the invite code at registration, so it is read back rather than
        // chosen.
        String phone = register(null), code = (String) server.account(phone).get("invite_code");
        login(phone);
        MineFragment mine = openMine();
        assertEquals("我的邀请码:" + code, text(mine.getView(), R.id.yaoqing_code));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is cleared first, so the assertion proves the copy button wrote it.
        clip.setText("");
        tap(mine.getView().findViewById(R.id.copy_img));
        assertEquals(code, clip.getText().toString());
        assertEquals("邀请码已复制到剪贴板", lastToast());

        tap(mine.getView().findViewById(R.id.yaoqing_layout));
        Intent i = started(MyInviteNewActivity.class);
        assertEquals(code, i.getStringExtra("code"));
        MyInviteNewActivity invite = start(MyInviteNewActivity.class, i);
        assertEquals("我的邀请码：" + code, text(invite.getWindow().getDecorView(), R.id.code_tv));
        // The screen gives no visible sign that its invite data arrived, so the wait reads its
        // private picUr field until it is non-empty.
        waitFor("the invite data", () -> !"".equals(field(invite, "picUr")));
        final Dialog[] sheet = new Dialog[1];
        tap(invite, R.id.share_tv);
        // Waits for a dialog that contains the WeChat button, not just any dialog.
        waitFor("the poster sheet", () -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].findViewById(R.id.weixin_tv) != null);
        tap(sheet[0].findViewById(R.id.weixin_tv));
        // Without WeChat, sharing the poster ends in a toast starting with "失败".
        waitFor("the share answer", () -> lastToast() != null && lastToast().startsWith("失败"));
        // The sheet closes after a share attempt, whatever the answer.
        assertTrue(!sheet[0].isShowing());
        clip.setText("");
        tap(invite, R.id.copy_img);
        assertEquals(code, clip.getText().toString());
        tap(invite, R.id.team_img);
        started(MyTeamActivity.class);

        // the search pages' bridge (toInvite) opens the older invite screen with the code; it shows the QR image of user/invite
        i = new Intent(app(), MyInviteActivity.class).putExtra("code", "" + UserData.getInstance().getMineBean().getInvite_code());
        MyInviteActivity old = start(MyInviteActivity.class, i);
        assertEquals("我的邀请码：" + code, text(old.getWindow().getDecorView(), R.id.code_tv));
        ImageView qr = old.findViewById(R.id.code_img);
        // The placeholder's width tells the loaded QR bitmap apart from the layout's default
        // image.
        int layoutSrc = old.getResources().getDrawable(R.mipmap.user_default).getIntrinsicWidth();
        waitFor("the QR image", () -> qr.getDrawable() instanceof BitmapDrawable && qr.getDrawable().getIntrinsicWidth() != layoutSrc);
    }
}
