package app.ads;

import android.os.SystemClock;

/** Drops clicks that follow the last accepted one within 500 ms. */
public class ClickThrottle {
    private static long last;

    public static synchronized boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (last != 0 && now - last < 500) return false;
        last = now;
        return true;
    }
}
