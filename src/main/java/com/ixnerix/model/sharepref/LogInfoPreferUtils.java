/*
 * Stores the login and token through SPUtils: saveLoginfo and saveToken write, getLoginfo and
 * getToken read back, and TokenInfo is converted to and from JSON with Gson.
 */
package com.ixnerix.model.sharepref;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.entity.TokenInfo;

/** The stored login (keys "account"/"password", cleared by logout) and token (JSON under "tokenInfo"). */
public class LogInfoPreferUtils {
    private static final String ACCOUNT = "account";
    private static final String PASSWORD = "password";
    private static final String TOKEN = "tokenInfo";

    public static void saveLoginfo(LogInfo info) {
        // A null info stores empty strings, which getLoginfo then reports as no login.
        SPUtils.put(ACCOUNT, info == null ? "" : info.getAccount());
        SPUtils.put(PASSWORD, info == null ? "" : info.getPassword());
    }

    public static LogInfo getLoginfo() {
        String account = (String) SPUtils.get(ACCOUNT, "");
        String password = (String) SPUtils.get(PASSWORD, "");
        // Returns null only when both are empty; an account without a password still yields a
        // LogInfo.
        if (TextUtils.isEmpty(account) && TextUtils.isEmpty(password)) {
            return null;
        }
        return new LogInfo(account, password);
    }

    public static void saveToken(TokenInfo token) {
        if (token == null) {
            // A null token removes the key, so getToken falls back to an empty TokenInfo.
            SPUtils.remove(TOKEN);
        } else {
            SPUtils.put(TOKEN, new Gson().toJson(token));
        }
    }

    /** An empty TokenInfo (no user, no o2o) when none is stored: callers read getO2o()/getUser() on it unchecked. */
    public static TokenInfo getToken() {
        String json = (String) SPUtils.get(TOKEN, "");
        if (TextUtils.isEmpty(json)) {
            return new TokenInfo();
        }
        try {
            return new Gson().fromJson(json, TokenInfo.class);
        } catch (RuntimeException e) {
            return new TokenInfo();
        }
    }
}
