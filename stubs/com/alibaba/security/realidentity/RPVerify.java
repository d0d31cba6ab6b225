/* Stand-in for the identity-check SDK in package com.alibaba.security.realidentity (not rebuilt): the check never passes; start() always answers AUDIT_NOT (not verified); there is no way to make it pass. */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static void start(Context context, String token, final RPEventListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-1", "实人认证不可用");
            }
        });
    }
}
