package app.ads;

import android.content.Context;

/** Sends event and tracking reports of the ad code. */
public interface ReportSender {
    void showMessage(Context context, int code, String message, String extra, int platform);

    void showDialog(Context context, String url, String params, int callTimeout, Callback callback);

    void showChoices(Context context, String[] urls, int code, String params, int callType, Callback callback);

    default void reportEvent(Context context, String url, int code, String params, int callType, Callback callback) {
        showChoices(context, url == null ? null : new String[]{url}, code, params, callType, callback);
    }
}
