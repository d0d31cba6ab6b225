/*
 * Stand-in for the payment SDK in package com.fuiou.pay (not rebuilt): no payment is made; every startPayType answers unpaid: payResultCallBack(false, "支付未完成", "-1").
 * Test hook: {@link #testResult} is null by default; only test code may set it (TRUE makes the next answers report
 * paid with code "8000", FALSE unpaid). Nothing in the app sets it.
 */
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FUPaySDK {
    public static final String CODE_PAID = "8000";
    public static final String CODE_UNPAID = "-1";
    /** Test-only switch, null by default. Never set outside tests. */
    public static volatile Boolean testResult;
    private static EnvType sEnv = EnvType.PRO;
    private static boolean sShowResultView;

    public static void initWXApi(String wxAppId) {
    }

    public static void setPayEnvType(EnvType envType) {
        sEnv = envType;
    }

    public static void setShowFUResultView(boolean show) {
        sShowResultView = show;
    }

    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, final FUPayCallBack callBack) {
        if (callBack == null) return;
        final boolean paid = Boolean.TRUE.equals(testResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callBack.payResultCallBack(true, "支付成功", CODE_PAID);
                } else {
                    callBack.payResultCallBack(false, "支付未完成", CODE_UNPAID);
                }
            }
        });
    }
}
