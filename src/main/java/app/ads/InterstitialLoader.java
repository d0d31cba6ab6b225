package app.ads;

import android.content.Context;

/** Start of the second ad SDK. That SDK is not in this build: the app id is kept for the log. */
public class InterstitialLoader {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
        Logger.log("interstitial sdk app:" + appId);
    }
}
