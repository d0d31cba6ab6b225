/*
 * Offers a process-wide facade over AdManager2: each method forwards to a matching manager call,
 * filling some arguments with null or an empty string. destroy tears the manager down and clears
 * the singleton, so the next getInstance builds a new facade.
 */
package com.talvetra;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdManager2;

import com.game.GameListener;
import com.vv.show.AdResultListener;

public class st {

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private volatile static st instance;

    private st() {
    }

    /**
     * Locks only while instance is null; the second check stops two racing threads from both
     * constructing one.
     */
    public static st getInstance() {
        if (instance == null) {
            synchronized (st.class) {
                if (instance == null) {
                    instance = new st();
                }
            }
        }
        return instance;
    }

    /**
     * After instance is reset, getInstance creates a fresh facade, and holders of the old
     * reference can still call the old one.
     */
    public void destroy(Context ctx) {
        AdManager2 adManager = AdManager2.getInstance();
        adManager.destroy(ctx);
        instance = null;
    }

    /**
     * Passes an empty string and null for the manager's two extra parameters.
     */
    public void initSDK(Context ctx, String appid, String sdid, AdResultListener listener) {
        AdManager2.getInstance().initSDK(ctx, appid, sdid, "", null, listener);
    }

    /**
     * Same as the full overload with a null param.
     */
    public void nativeAd(Context context, String appid, int tagid, AdResultListener listener) {
        nativeAd(context, appid, tagid, null, listener);
    }

    public void nativeAd(Context context, String appid, int tagid, AdParam param, AdResultListener listener) {
        AdManager2.getInstance().nativeAd(context, appid, tagid, null, param, listener);
    }

    /**
     * Forwards to the manager's splash call, which is given the container.
     */
    public void openKP(Context context, String appid, int tagid, ViewGroup splashContainer, AdResultListener listener) {
        AdManager2.getInstance().openSplash(context, appid, tagid, splashContainer, listener);
    }

    public void openVideo(Context context, String appid, int tagid, AdResultListener listener) {
        AdManager2.getInstance().openVideo(context, appid, tagid, null, listener);
    }

    public void openRewardVideo(Context context, String appid, int tagid, AdResultListener listener) {
        AdManager2.getInstance().openRewardVideo(context, appid, tagid, listener);
    }

    public void openCP(Context context, String appid, int tagid, AdResultListener listener) {
        AdManager2.getInstance().openInterstitial(context, appid, tagid, listener);
    }

    /**
     * Forwards to the manager's banner call with the given container.
     */
    public void openHF(Context context, String appid, int tagid, ViewGroup splashContainer, AdResultListener listener) {
        AdManager2.getInstance().openBanner(context, appid, tagid, splashContainer, listener);
    }

    public void unifiedAd(Context context, String appid, int tagid, AdParam param, AdResultListener listener) {
        AdManager2.getInstance().unifiedAd(context, appid, tagid, null, param, listener);
    }


    public void pause(Context context) {
        AdManager2.getInstance().pause(context);
    }

    public void resume(Context context) {
        AdManager2.getInstance().resume(context);
    }

    /**
     * Hands the game request to the manager, with the key, sex and listener passed on unchanged.
     */
    public void showGame(Context context, String key, int sex, GameListener listener) {
        AdManager2 adManager = AdManager2.getInstance();
        adManager.showGame(context, key, sex, listener);
    }
}
