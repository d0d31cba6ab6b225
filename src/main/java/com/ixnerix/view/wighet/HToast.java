/*
 * Keeps one static Toast, so each new message cancels the previous one. Calls from another thread
 * are re-posted through a static main-looper Handler, where showToast runs again. Empty text, or
 * no application instance, returns without showing anything.
 */
package com.ixnerix.view.wighet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnerix.model.app.MainApplication;

/**
 * Short toast through the application context; callable from any thread. A new message replaces
 * the one still showing.
 */
public class HToast {
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg) || MainApplication.getInstance() == null) {
            return;
        }
        // Toast creation needs a Looper thread. On the second run, from the main looper, this
        // check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        Context context = MainApplication.getInstance().getContext();
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
