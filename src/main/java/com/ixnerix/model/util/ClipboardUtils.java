package com.ixnerix.model.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixnerix.model.app.MainApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads shared-goods codes ("￥...￥") from the clipboard or from typed text. */
public class ClipboardUtils {
    private static final Pattern COMMAND = Pattern.compile("￥[^￥\\s]+￥");

    private static ClipboardManager manager() {
        return (ClipboardManager) MainApplication.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The code in the clipboard's text, "" when there is none. */
    public static String paste() {
        ClipboardManager cm = manager();
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return pasteCommond(clip.getItemAt(0).getText().toString());
    }

    /** The first "￥...￥" code in text, "" when there is none. */
    public static String pasteCommond(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = COMMAND.matcher(text);
        return m.find() ? m.group() : "";
    }

    public static void clear() {
        ClipboardManager cm = manager();
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
