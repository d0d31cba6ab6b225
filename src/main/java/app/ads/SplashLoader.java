package app.ads;

import android.content.Context;

/** Start of the splash ad SDK. That SDK is not rebuilt (stand-in only): the app id is kept for the log. */
public class SplashLoader {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
        Logger.log("splash sdk app:" + appId);
    }
}
