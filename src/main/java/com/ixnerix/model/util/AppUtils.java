/*
 * Reads this app's package info for its version name and code, reads the OS release and device
 * model from Build, and opens the system settings page for the app.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class AppUtils {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which both version getters turn into an empty string.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo p = info(context);
        // versionName itself may be null, so both null cases end as an empty string.
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    @SuppressWarnings("deprecation")
    public static String getVersionCode(Context context) {
        PackageInfo p = info(context);
        // Uses the deprecated int versionCode and returns it as text.
        return p == null ? "" : String.valueOf(p.versionCode);
    }

    public static String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** Opens the system page of this app's details (permissions etc.). */
    public static void applicationDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
