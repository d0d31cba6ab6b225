/*
 * Singleton that carries out each ad call through a per-slot AdView. initSDK asks the server for
 * the configuration, parses it with ConfigParser and stores it through AdRequestManager, then
 * answers the listener. Each open method and nativeAd/unifiedAd goes to showAd with a type code.
 * showAd replaces any view already registered for the slot, attaches a new one and loads the
 * cached "adinfo" list into it. The views map, keyed by slot id, is the state that releaseSlot,
 * destroy, pause and resume walk.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.game.GameListener;
import com.game.GameWebView;
import com.talvetra.AdParam;
import com.vv.show.AdResultListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the ad code for com.talvetra.st: each method of AdManager.Api does what the st call of the
 * same name asks.
 * Results reach the listener through AdView: 1000 loaded, 2000 shown, 3000 clicked, 5000 closed,
 * 4000-4005 failed (4004: no ad for the slot). Init answers 0 when the configuration came, else 4002.
 */
public class AdManager2 implements AdManager.Api {
    /**
     * Type codes handed to AdRequestManager.attachAdView; the two native kinds use 41 and 42.
     */
    static final int TYPE_SPLASH = 1, TYPE_INTERSTITIAL = 2, TYPE_BANNER = 3, TYPE_VIDEO = 5, TYPE_REWARD = 6,
            TYPE_NATIVE_EXPRESS = 41, TYPE_NATIVE = 42;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AdManager2 instance;
    /**
     * Not synchronized; every method here reads and writes it without a lock.
     */
    private final Map<String, AdView> views = new HashMap<String, AdView>();

    private AdManager2() {
    }

    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) instance = new AdManager2();
            }
        }
        return instance;
    }

    /** Asks the ad server for the configuration (slots, order, settings) and stores it. */
    @Override
    public void initSDK(Context context, String appId, String sdkId, String extra, ViewGroup container, final AdResultListener listener) {
        // The callback captures the application context, so it does not hold on to the caller's
        // activity while the request runs.
        final Context app = context.getApplicationContext();
        AdRequestManager.getInstance().init(context);
        AdManager.getInstance().put(app, "appid", appId);
        // A null sdkId is sent as an empty string.
        String params = AdRequestManager.getInstance().buildRequestUrl(app, sdkId == null ? "" : sdkId, "", 1);
        AdRequestImpl.getInstance().showAd(app, params, 1, new Callback() {
            @Override
            public void onResult(Object result) {
                JSONObject json = AdRequestManager.getInstance().extractJson(result);
                // A missing answer or a null "data" field skips parsing, so config stays null and
                // the failure path below runs.
                AdParseResult config = json == null || json.isNull("data") ? null : new ConfigParser().parse(app, json);
                if (config == null || config.base == null) {
                    // Failure reports code 101 with the answer's "res" value (empty when no JSON
                    // came), then answers the listener with 4002.
                    ReportManager.getInstance().report(app, 101, json == null ? "" : String.valueOf(json.opt("res")), "0", 1);
                    if (listener != null) listener.completeHandle(4002, 0, null, "");
                    return;
                }
                AdRequestManager.getInstance().saveConfigAndAds(app, config);
                if (listener != null) listener.completeHandle(0, 0, null, "");
            }
        });
    }

    /** Puts an AdView for the slot into parent (or over the activity) and loads the slot's ads into it. */
    void showAd(Context context, String slotId, ViewGroup parent, int adType, AdParam param, AdResultListener listener) {
        // Any view already on this slot loses its listener before it is detached, so it can no
        // longer report to the caller.
        AdView old = views.remove(slotId);
        if (old != null) {
            old.setCallback(null);
            detach(old);
        }
        AdView view = AdRequestManager.getInstance().attachAdView(context, parent, adType);
        view.setParam(param);
        view.setCallback(listener);
        views.put(slotId, view);
        // Anything cached under "adinfo" that is not an AdInfoList, including null, is replaced by
        // an empty list. A null adInfos becomes an empty ArrayList, so loadAds always gets a
        // non-null list.
        Object cached = AdManager.getInstance().get(context, "adinfo");
        AdInfoList list = cached instanceof AdInfoList ? (AdInfoList) cached : new AdInfoList();
        if (list.adInfos == null) list.adInfos = new ArrayList<AdRequestInfo>();
        view.loadAds(context, slotId, list);
    }

    /**
     * Does nothing when the view has no ViewGroup parent.
     */
    private static void detach(AdView view) {
        ViewParent p = view.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(view);
    }

    @Override
    public void releaseSlot(String slotId) {
        // Detaches only; unlike destroy, it neither clears the callback nor calls shutdown.
        AdView view = views.remove(slotId);
        if (view != null) detach(view);
    }

    /** st's openKP: the splash. */
    @Override
    public void openSplash(Context context, String slotId, int mode, ViewGroup container, AdResultListener listener) {
        showAd(context, slotId, container, TYPE_SPLASH, null, listener);
    }

    /** st's openHF: the banner. */
    @Override
    public void openBanner(Context context, String slotId, int mode, ViewGroup container, AdResultListener listener) {
        showAd(context, slotId, container, TYPE_BANNER, null, listener);
    }

    /** st's openCP: the interstitial. */
    @Override
    public void openInterstitial(Context context, String slotId, int mode, AdResultListener listener) {
        // No parent is passed for the interstitial or the reward video, so per showAd the view
        // goes over the activity.
        showAd(context, slotId, null, TYPE_INTERSTITIAL, null, listener);
    }

    @Override
    public void openVideo(Context context, String slotId, int mode, ViewGroup container, AdResultListener listener) {
        showAd(context, slotId, container, TYPE_VIDEO, null, listener);
    }

    @Override
    public void openRewardVideo(Context context, String slotId, int mode, AdResultListener listener) {
        showAd(context, slotId, null, TYPE_REWARD, null, listener);
    }

    @Override
    public void nativeAd(Context context, String slotId, int mode, ViewGroup container, AdParam adParam, AdResultListener listener) {
        showAd(context, slotId, container, TYPE_NATIVE_EXPRESS, adParam, listener);
    }

    @Override
    public void unifiedAd(Context context, String slotId, int mode, ViewGroup container, AdParam adParam, AdResultListener listener) {
        showAd(context, slotId, container, TYPE_NATIVE, adParam, listener);
    }

    /** The game page is handed to the listener once the game account came. */
    @Override
    public void showGame(Context context, String slotId, int mode, GameListener listener) {
        // Each call builds a new GameWebView; games are not kept in the views map.
        new GameWebView(context).load(context, slotId, mode, listener);
    }

    /** Closes every ad view without reporting further. */
    @Override
    public void destroy(Context context) {
        // Iterates over a copy of the values. The callback is cleared before shutdown(5000, 0), so
        // the close is not reported to the listener.
        for (AdView view : new ArrayList<AdView>(views.values())) {
            view.setCallback(null);
            view.shutdown(5000, 0);
            detach(view);
        }
        views.clear();
        AdRequestManager.getInstance().release();
    }

    @Override
    public void pause(Context context) {
        for (AdView view : new ArrayList<AdView>(views.values())) {
            // Only views created with this exact context, compared by identity, are paused.
            if (view.getContext() == context) view.onPause();
        }
    }

    @Override
    public void resume(Context context) {
        for (AdView view : new ArrayList<AdView>(views.values())) {
            // Resume only restarts the primary view's video; views without a primaryView are left
            // as they are.
            if (view.getContext() == context && view.primaryView != null) view.primaryView.resumeVideo();
        }
    }
}
