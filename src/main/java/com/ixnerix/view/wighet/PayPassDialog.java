/*
 * Builds a dialog around a new PayPassView; a tap outside does not close it. It pins the window to
 * the bottom of the screen at full width and shows it from the constructor, so callers only fetch
 * the view through getPayViewPass to attach a listener.
 */
package com.ixnerix.view.wighet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixnerix.R;

/**
 * Bottom sheet holding a PayPassView; it opens as soon as it is created.
 */
public class PayPassDialog extends Dialog {
    private final PayPassView payPassView;

    public PayPassDialog(Context context) {
        super(context, R.style.add_dialog);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        setCanceledOnTouchOutside(false);
        // The window layout is set before show. This step is skipped when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
