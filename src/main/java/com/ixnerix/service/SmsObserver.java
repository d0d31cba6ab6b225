/*
 * On each SMS provider change, reads the body of the newest inbox message. It sends the first
 * standalone run of 4 to 6 digits to the handler as MSG_RECEIVED_CODE, with the code string as the
 * message object. Passing the handler to super also makes onChange run on the handler's thread. A
 * message with no such run sends nothing.
 */
package com.ixnerix.service;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Watches the SMS inbox and posts the verification code (4 to 6 digits) of the newest message to the handler. */
public class SmsObserver extends ContentObserver {
    public static final int MSG_RECEIVED_CODE = 1;
    /**
     * The lookarounds reject digits inside a longer number. For example, "code 4821." gives 4821,
     * while "a1234567" gives no match.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private final Context context;
    private final Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Changes to the raw table are ignored; only other SMS changes trigger an inbox read.
        if (uri != null && uri.toString().equals("content://sms/raw")) {
            return;
        }
        try (Cursor c = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date DESC")) {
            if (c != null && c.moveToFirst()) {
                Matcher m = CODE.matcher(c.getString(0) == null ? "" : c.getString(0));
                if (m.find()) {
                    handler.obtainMessage(MSG_RECEIVED_CODE, m.group()).sendToTarget();
                }
            }
        } catch (SecurityException ignored) {
            // no SMS permission: nothing to read
        }
    }
}
