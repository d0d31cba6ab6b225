/*
 * Checks that a share code on the clipboard, read when MainActivity starts, brings up a goods
 * dialog, empties the clipboard and reports one share save to the server. The second test shows
 * that text with no code, or with a code the server does not know, causes none of these.
 */
package com.ixnerix.shop;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixnerix.R;

import org.junit.Test;

import java.util.Map;

/** A shared goods code on the clipboard is read when Home resumes. */
public class SharedCodeTest extends ShopBase {

    @Test
    public void codeOnClipboardShowsTheGoodsAndOpensItsPage() throws Exception {
        String text = sharedText("13900139000");
        // The share text holds the goods name in 【】 and a ten-character uppercase hex code between
        // two ￥ signs.
        assertTrue(text, text.matches("【碎花连衣裙】.*￥[0-9A-F]{10}￥.*"));
        int saves = server.shareSaves().size();
        login(PHONE);
        // The clipboard is set before main(), so the code is there when Home first resumes.
        clip(text);
        main();
        waitFor("goods dialog", () -> dialogWith(R.id.go) != null);
        Dialog d = dialogWith(R.id.go);
        assertEquals("碎花连衣裙", ((TextView) d.findViewById(R.id.name_txt)).getText().toString());
        assertEquals("小粉丝", ((TextView) d.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("", clip());
        Map<String, Object> save = server.shareSaves().get(saves);
        // The save links goods 1, sharer 2 and the reading user 1.
        assertEquals(1, num(save.get("goods_id")), 0);
        assertEquals(2, num(save.get("sharer_id")), 0);
        assertEquals(1, num(save.get("user_id")), 0);

        drain();
        click(d.findViewById(R.id.go));
        Intent page = started();
        assertEquals("WebviewActivity", target(page));
        assertTrue(page.getStringExtra("url").startsWith(server.loadUrl() + "around/goodsinfo?id=1&title=" + Uri.encode("碎花连衣裙") + "&terminal=android&token="));
        assertTrue(page.getStringExtra("url").endsWith("&pid=2"));
        assertFalse(d.isShowing());
    }

    @Test
    public void otherTextOrAnUnknownCodeChangesNothing() {
        login(PHONE);
        for (String text : new String[]{"今天特价 ￥19.90 包邮", "复制这段话￥0000000000￥打开"}) {
            int saves = server.shareSaves().size();
            clip(text);
            main();
            // Nothing is expected to appear, so the test simply lets 1.5 seconds of wall time pass
            // before checking.
            long end = System.currentTimeMillis() + 1500;
            waitFor("a moment", () -> System.currentTimeMillis() > end);
            assertNull(dialogWith(R.id.go));
            assertEquals(text, clip());
            assertEquals(saves, server.shareSaves().size());
        }
    }
}
