/*
 * One shared instance whose destroyWebView ignores null. It detaches the view from its parent,
 * stops loading, clears its click listener and then destroys it.
 */
package com.vv.video;

import android.view.ViewGroup;

import app.ads.WebBrowserView;

/** Tears down the web overlays of video ads. */
public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    public void destroyWebView(WebBrowserView view) {
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.stopLoading();
        view.setWebClickListener(null);
        view.destroy();
    }
}
