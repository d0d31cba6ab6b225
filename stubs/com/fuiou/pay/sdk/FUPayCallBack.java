/* Stand-in for the payment SDK in package com.fuiou.pay (not rebuilt): no payment is made; the payment answer (respCode "8000" means paid). */
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuccess, String resultMsg, String respCode);
}
