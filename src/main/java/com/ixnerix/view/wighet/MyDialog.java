/*
 * Holds a context and creates a Dialog on demand. builder must run first: it creates the dialog
 * and finds the title, both button and divider views, which the other setters use, so calling them
 * earlier throws a NullPointerException. Setters store text, listeners and width and return this
 * for chaining. show adds a default button when neither was set, shows the divider only between
 * two visible buttons, then sizes the window to the stored fraction of the screen width.
 */
package com.ixnerix.view.wighet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnerix.R;

/**
 * Confirm dialog built in a chain: new MyDialog(ctx).builder().setTitle(..).setPositiveButton(..)
 * .setNegativeButton(..).show(). Each button runs its listener, then closes the dialog.
 */
public class MyDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleTv, okTv, cancelTv;
    private View divider;
    /**
     * The default is 0.8 of the screen width. It is read only in show, so setDialogWidth works at
     * any point before that.
     */
    private float widthFraction = 0.8f;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        dialog = new Dialog(context, R.style.add_dialog);
        dialog.setContentView(R.layout.dialog_my);
        titleTv = dialog.findViewById(R.id.title_tv);
        okTv = dialog.findViewById(R.id.ok);
        cancelTv = dialog.findViewById(R.id.cancel);
        divider = dialog.findViewById(R.id.view1);
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MyDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    /**
     * Width as a fraction of the screen width, e.g. 0.75f.
     */
    public MyDialog setDialogWidth(float fraction) {
        widthFraction = fraction;
        return this;
    }

    public MyDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(okTv, text, listener);
    }

    public MyDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(cancelTv, text, listener);
    }

    /**
     * Shared by both buttons. The listener runs before dismiss, so it can still read the dialog's
     * views. A null listener just closes the dialog.
     */
    private MyDialog button(TextView tv, String text, final View.OnClickListener listener) {
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // When neither button was made visible, the OK view becomes a closing button using
        // whatever text the layout gave it, so the dialog can always be closed by a tap.
        if (okTv.getVisibility() != View.VISIBLE && cancelTv.getVisibility() != View.VISIBLE) {
            setPositiveButton(okTv.getText().toString(), null);
        }
        // With only a positive button the divider is gone; with both buttons it is visible.
        divider.setVisibility(okTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        dialog.show();
        // The width is set after show. For example, a screen 1080px wide with a fraction of 0.8
        // gives lp.width 864.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthFraction);
            dialog.getWindow().setAttributes(lp);
        }
    }
}
