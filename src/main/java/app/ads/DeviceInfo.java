package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.Serializable;

/** Device facts kept between requests (stored as "device"). */
public class DeviceInfo implements Serializable {
    public String imei = "";
    public String mac = "";
    public String model = "";
    public String osVersion = "";

    public static String getImei(Context c) {
        return DeviceUtils.getImei(c);
    }

    public static int getOrientation(Context c) {
        return DeviceUtils.getOrientation(c);
    }

    public static DisplayMetrics getDisplayMetrics(Context c) {
        return DeviceUtils.getDisplayMetrics(c);
    }

    /** Remembers the orientation the app had when the user left it through an ad. */
    public static void saveSetting(Context c, int orientation) {
        FileCacheUtils.writeToDir(c, "orientation", String.valueOf(orientation), "common");
    }
}
