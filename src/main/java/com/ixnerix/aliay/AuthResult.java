/*
 * Parses a raw auth answer map into three strings read through getters; any missing piece leaves
 * its field null. The constructor reads resultStatus directly, then splits result on '&' and keeps
 * only the result_code and auth_code pairs.
 */
package com.ixnerix.aliay;

import java.util.Map;

/** The Alipay SDK's auth answer map: resultStatus, and result text "a=b&c=d" holding result_code and auth_code. */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String part : result.split("&")) {
            // Splits at the first '=', so a value that itself contains '=' is kept whole; a part
            // with no '=' is ignored.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            // With removeBrackets, a value wrapped in double quotes loses both, e.g. "200" becomes
            // 200; a lone quote is kept because the length must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
