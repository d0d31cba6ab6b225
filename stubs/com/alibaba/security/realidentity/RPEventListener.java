/* Stand-in for the identity-check SDK in package com.alibaba.security.realidentity (not rebuilt): the check never passes; the outcome callback. */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
