/* Stand-in for the identity-check SDK in package com.alibaba.security.realidentity (not rebuilt): the check never passes; the outcomes. */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
