/*
 * Runs ad load, show and close requests off the main thread and hands each JSON reply to the
 * caller's callback on the main thread. Every public request method submits one task to the
 * executor from AdRequestManager. That task makes one blocking HttpClient call and passes its
 * result to dispatchResult, which either calls back directly or posts to the main Looper. Callers
 * reach the shared object through getInstance.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * 广告请求实现类
 */
public class AdRequestImpl implements Dispatcher {
    /**
     * Lazily created shared dispatcher. It is package-visible and not final, so any code in
     * app.ads can read or reassign it directly.
     */
    static Dispatcher instance = null;

    /**
     * Checks the field before and after taking the class lock, so the lock is only taken while no
     * instance exists, and two racing first callers still end up sharing one object.
     */
    public static Dispatcher getInstance() {
        if (instance == null) {
            synchronized (AdRequestImpl.class) {
                if (instance == null)
                    instance = new AdRequestImpl();
            }
        }
        return instance;
    }

    @Override
    public void loadAd(final Context context, final String params, final int clickArea, final Callback callback) {
        // Returns as soon as the task is queued; the callback fires later from dispatchResult.
        // This slot-less variant passes the fixed slot string "0".
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                JSONObject r = HttpClient.getInstance().getDecodedJson(context, params, "0", clickArea);
                dispatchResult(r, callback);
            }
        });
    }

    @Override
    public void loadAdWithSlot(final Context context, final String params, final String adposid, final int clickArea, final Callback callback) {
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Slot variants pass the caller's slot id where the slot-less ones pass "0".
                JSONObject r = HttpClient.getInstance().getJsonFromUrl(context, params, adposid, clickArea);
                dispatchResult(r, callback);
            }
        });
    }

    /**
     * Delivers the result on the main thread. If already there, it calls back at once; otherwise
     * it posts a Runnable to a Handler on the main Looper, so the callback runs after the current
     * main-thread work. A null callback drops the result, and the result itself is passed through
     * unchanged.
     */
    public void dispatchResult(Object result, final Callback callback) {
        if (AdRequestManager.getInstance().isMainThread()) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else {
            // Copies result into a final local so the anonymous Runnable can capture it.
            final Object r = result;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onResult(r);
                }
            });
        }
    }

    @Override
    public void showAd(final Context context, final String params, final int clickArea, final Callback callback) {
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Log.i("req", "init->starting");
                // Same flow as loadAd but through getJsonWithFallback; the log line marks when the
                // worker thread begins the request.
                JSONObject result = HttpClient.getInstance().getJsonWithFallback(context, params, "0", clickArea);
                dispatchResult(result, callback);
            }
        });

    }

    @Override
    public void showAdWithSlot(final Context context, final String params, final String adSlot, final int clickArea, final Callback callback) {
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                JSONObject result = HttpClient.getInstance().postJson(context, params, adSlot, clickArea);
                dispatchResult(result, callback);
            }
        });

    }

    @Override
    public void closeAd(final Context context, final String params, final int clickArea, final Callback callback) {
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Close requests follow the same submit-then-dispatch flow, differing only in the
                // HttpClient method called.
                JSONObject result = HttpClient.getInstance().getJsonChecked(context, params, "0", clickArea);
                dispatchResult(result, callback);
            }
        });
    }

    @Override
    public void closeAdWithSlot(final Context context, final String params, final String adSlot, final int clickArea, final Callback callback) {
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                JSONObject result = HttpClient.getInstance().authorizeLink(context, params, adSlot, clickArea);
                dispatchResult(result, callback);
            }
        });
    }

}
