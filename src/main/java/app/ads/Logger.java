package app.ads;

import android.util.Log;

/** Log of the ad code. */
public class Logger {
    public static void log(String msg) {
        Log.i("req", String.valueOf(msg));
    }
}
