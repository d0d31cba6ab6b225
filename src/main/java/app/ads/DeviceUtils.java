/*
 * Static readers of app, device, network and location facts for ad requests. Each catches
 * exceptions and returns "" or 0, or LocationInfo(0, 0) for location, so callers always get a
 * value. Reads that need a permission check it first and answer empty when it is not granted.
 */
package app.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** Device facts sent with ad requests; each answers "" (or 0) when the system refuses it. */
public class DeviceUtils {
    private static boolean granted(Context c, String p) {
        // checkCallingOrSelfPermission also counts a permission the app itself holds.
        return c.checkCallingOrSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
    }

    private static TelephonyManager phone(Context c) {
        return (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getAppName(Context c) {
        try {
            return String.valueOf(c.getPackageManager().getApplicationLabel(c.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context c) {
        try {
            String v = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            // versionName can be null; it is mapped to "".
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings({"MissingPermission", "HardwareIds", "deprecation"})
    public static String getImei(Context c) {
        try {
            // On recent Android versions, ordinary apps get a SecurityException here even with the
            // permission, which the catch turns into "".
            if (!granted(c, Manifest.permission.READ_PHONE_STATE)) return "";
            String s = phone(c).getDeviceId();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId(Context c) {
        try {
            if (!granted(c, Manifest.permission.READ_PHONE_STATE)) return "";
            String s = phone(c).getSubscriberId();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("HardwareIds")
    public static String getDeviceId(Context c) {
        try {
            // ANDROID_ID needs no runtime permission.
            String s = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrier(Context c) {
        try {
            String s = phone(c).getNetworkOperatorName();
            return s == null ? "" : s;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMcc(Context c) {
        try {
            String s = phone(c).getNetworkOperator();
            // The operator string starts with the 3-digit country code; "31026" gives "310", and
            // anything shorter gives "".
            return s == null || s.length() < 3 ? "" : s.substring(0, 3);
        } catch (Exception e) {
            return "";
        }
    }

    /** 0 none, 1 wifi, 2 mobile, 3 other. */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context c) {
        try {
            NetworkInfo n = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (n == null || !n.isConnected()) return 0;
            // Wifi gives 1 and mobile gives 2; any other connected type, such as ethernet, gives
            // 3.
            return n.getType() == ConnectivityManager.TYPE_WIFI ? 1 : n.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** Apps cannot read the MAC address since Android 6; the system answers a fixed value or nothing. */
    public static String getMacAddress() {
        return "";
    }

    @SuppressWarnings("MissingPermission")
    public static LocationInfo getLocation(Context c) {
        try {
            if (granted(c, Manifest.permission.ACCESS_FINE_LOCATION) || granted(c, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
                // Only enabled providers are tried. The first one with a cached fix wins, and no
                // new fix is requested.
                for (String p : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(p);
                    if (l != null) return new LocationInfo(l.getLatitude(), l.getLongitude());
                }
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        // Reached with no permission, no cached fix or an error.
        return new LocationInfo(0, 0);
    }

    public static DisplayMetrics getDisplayMetrics(Context c) {
        return c.getResources().getDisplayMetrics();
    }

    public static int getOrientation(Context c) {
        // Configuration uses 1 for portrait and 2 for landscape.
        return c.getResources().getConfiguration().orientation;
    }
}
