package app.ads;

import android.content.Context;

/** Sends the ad code's requests off the main thread and answers on it. */
public interface Dispatcher {
    void loadAd(Context context, String params, int clickArea, Callback callback);

    void loadAdWithSlot(Context context, String params, String adposid, int clickArea, Callback callback);

    void showAd(Context context, String params, int clickArea, Callback callback);

    void showAdWithSlot(Context context, String params, String adSlot, int clickArea, Callback callback);

    void closeAd(Context context, String params, int clickArea, Callback callback);

    void closeAdWithSlot(Context context, String params, String adSlot, int clickArea, Callback callback);
}
