/* Stand-in for the payment SDK in package com.fuiou.pay (not rebuilt): no payment is made; its log helper (writes to Logcat). */
package com.fuiou.pay.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "FUPay";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
