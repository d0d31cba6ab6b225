/*
 * Wraps a Dialog around the progress layout and guards show and dismiss so callers can call them
 * without checking state first. The constructor inflates the layout and blocks both kinds of
 * cancel. setMessage hides the text row when the text is null or empty. show walks up the context
 * chain to its Activity and skips showing when that Activity is finishing. dismiss acts only while
 * the dialog is showing.
 */
package com.ixnerix.view.wighet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.R;

/**
 * Loading dialog: a spinner with an optional message. Not cancelable until setCancelbale(true);
 * a tap outside never closes it.
 */
public class CustomProgress extends Dialog {
    private final TextView msgTv;

    public CustomProgress(Context context) {
        super(context, R.style.add_dialog);
        setContentView(R.layout.dialog_custom_progress);
        msgTv = findViewById(R.id.msg);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        msgTv.setText(message);
        msgTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setCancelbale(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        Context context = getContext();
        // The dialog may have been built with a wrapper context, such as a themed one, so base
        // contexts are unwrapped until an Activity or a non-wrapper is reached. When no Activity
        // is found, the dialog shows anyway.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Only a showing dialog is dismissed, so repeated or late dismiss calls are ignored.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
