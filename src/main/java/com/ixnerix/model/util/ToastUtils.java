package com.ixnerix.model.util;

import android.text.TextUtils;

import com.ixnerix.view.wighet.HToast;

public class ToastUtils {
    /** Shows the text as a short toast (through HToast); empty text shows nothing. */
    public static void showShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            HToast.showToast(msg);
        }
    }
}
