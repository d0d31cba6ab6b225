package app.ads;

import android.content.Context;

/** Event and tracking reports of own ads (sent through MonitorClient). */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(Context c, int code, String msg, String adId, int type) {
        MonitorClient.getInstance().showMessage(c, code, msg, adId, type);
    }

    public void report(Context c, String[] urls, int code, String params, int type, Callback callback) {
        MonitorClient.getInstance().showChoices(c, urls, code, params, type, callback);
    }

    public void reportTracked(Context c, String[] urls, int code, String adId, int type, Callback callback) {
        MonitorClient.getInstance().showChoices(c, urls, code, adId, type, callback);
    }
}
