/* Stand-in for the payment SDK in package com.fuiou.pay (not rebuilt): no payment is made; server environments. */
package com.fuiou.pay.sdk;

public enum EnvType {
    TEST, PRO
}
