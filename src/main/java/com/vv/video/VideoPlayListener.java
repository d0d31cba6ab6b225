/*
 * Turns player events into tracking requests through MonitorClient and tells the AdView when
 * playback ends or fails. The URLs come from the slot's VideoConfig. Progress steps and completion
 * each send at most once per listener, using the sent flags. A null slot makes config() null, so
 * nothing is tracked.
 */
package com.vv.video;

import android.content.Context;

import app.ads.AdSlot;
import app.ads.AdView;
import app.ads.MonitorClient;
import app.ads.VideoConfig;

/** Sends the tracking reports of a playing video ad and tells its view when it ends. */
public class VideoPlayListener {
    private final Context context;
    private final AdView view;
    private final AdSlot slot;
    /**
     * One flag per step: progress 0, 0.25, 0.5, 0.75 and completion (index 4).
     */
    private final boolean[] sent = new boolean[5];

    public VideoPlayListener(Context context, AdView view, AdSlot slot) {
        this.context = context;
        this.view = view;
        this.slot = slot;
    }

    private VideoConfig config() {
        return slot == null ? null : slot.config;
    }

    private void track(String[] urls, int code) {
        // This reads slot.slot without a null check. Every caller reaches it only after config()
        // returned non-null, which implies slot is non-null.
        if (urls != null) MonitorClient.getInstance().showChoices(context, urls, code, slot.slot, slot.extra, null);
    }

    private void step(int i) {
        VideoConfig c = config();
        // A step is marked sent even when it has no frame URLs, so it is never retried.
        if (sent[i]) return;
        sent[i] = true;
        if (c != null && c.frames != null && c.frames.length > i && c.frames[i] != null) {
            track(c.frames[i].values, 136);
        }
    }

    public void onVideoPrepared() {
        VideoConfig c = config();
        if (c != null) track(c.canplayUrls, 131);
    }

    public void onProgress(float progress, boolean playing) {
        if (!playing) return;
        // Thresholds are checked from lowest to highest. A first call with 0.6 sends steps 0, 1
        // and 2 together, and a later 0.6 sends nothing.
        if (progress >= 0) step(0);
        if (progress >= 0.25f) step(1);
        if (progress >= 0.5f) step(2);
        if (progress >= 0.75f) step(3);
    }

    public void onVideoCompleted() {
        step(4);
        VideoConfig c = config();
        if (c != null) track(c.showUrls, 111);
        // After tracking, the view gets code 5000 with type 0. An error gives 4002 with type 1
        // instead.
        if (view != null) view.loadAd(5000, 0, null);
    }

    public void onVideoError() {
        VideoConfig c = config();
        if (c != null) track(c.errorUrls, 132);
        if (view != null) view.loadAd(4002, 1, null);
    }
}
