/*
 * Reports whether the app context sees an active, connected network, using the older NetworkInfo
 * API. A missing connectivity service or no active network counts as offline.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnerix.model.app.MainApplication;

public class NetworkUtil {
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
