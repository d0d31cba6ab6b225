/* Stand-in for the payment SDK in package com.fuiou.pay (not rebuilt): no payment is made; payment channels. */
package com.fuiou.pay.sdk;

public enum FUPayType {
    ALL_PAY, WX_PAY, ALI_PAY, UNION_PAY
}
