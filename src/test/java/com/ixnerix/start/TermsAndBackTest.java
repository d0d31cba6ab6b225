/*
 * Checks the terms dialog that MainActivity shows until xieyi1_key holds YES, and that Back on
 * MainActivity opens the home screen without finishing. The terms test goes through a link, a
 * decline, the second dialog, the way back, and acceptance. It then clears the key and declines
 * twice, which finishes the activity.
 */
package com.ixnerix.start;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The terms dialog of MainActivity, and Back on MainActivity. */
public class TermsAndBackTest extends StartBase {

    @Test
    public void termsDialogUntilAccepted() {
        MainActivity a = start(MainActivity.class, null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        TextView body = terms.findViewById(R.id.body_tv);
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.getText().length(), ClickableSpan.class);
        drain();
        pause();
        // drain clears earlier starts, and pause gets past the app's fast-click guard. Only then
        // is the first link clicked, so next returns its page.
        links[0].onClick(body);
        Intent page = next();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.loadUrl() + "article/info?id=24&title=注册协议", page.getStringExtra("url"));

        // Declining shows a second dialog instead of closing.
        click(terms.findViewById(R.id.no));
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(terms, second);
        click(second.findViewById(R.id.yes)); // back to the terms
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again.findViewById(R.id.body_tv));
        // Going back to the terms has not accepted them yet.
        assertNotEquals("YES", SPUtils.get("xieyi1_key", ""));
        click(again.findViewById(R.id.yes));
        assertFalse(again.isShowing());
        assertEquals("YES", SPUtils.get("xieyi1_key", ""));
        assertFalse(a.isFinishing());

        start(MainActivity.class, null); // accepted: no dialog any more
        // No new dialog appears, so the latest one is still the accepted dialog.
        assertSame(again, ShadowDialog.getLatestDialog());

        SPUtils.put("xieyi1_key", "");
        MainActivity b = start(MainActivity.class, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        // Declining on both dialogs finishes the activity.
        assertTrue(b.isFinishing());
    }

    @Test
    public void backSendsTheAppHome() {
        MainActivity a = main(0);
        // Clears earlier starts, so nextStarted returns the Intent sent by Back.
        drain();
        // true means the key was handled; the activity stays alive and only the home Intent is
        // sent.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(a.isFinishing());
    }
}
