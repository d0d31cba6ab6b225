/*
 * Declares operations keyed by string and taking a Context: loading a MediaItem for a position,
 * showing it, caching and fetching objects, enabling by key, storing values, plus a global log
 * switch. Storage and call order are left to implementations.
 */
package com.vv.show;

import android.content.Context;

import app.ads.MediaItem;

/** File cache of the ad code (implemented by app.ads.AdManager). */
public interface AdFacade {
    MediaItem loadAd(Context context, String key, String data, int position);

    void showAd(Context context, MediaItem data, String key, boolean existed, String app, int position);

    void cacheAd(Context context, String key, Object data);

    void setEnabled(Context context, String key, boolean state);

    void setLogEnabled(boolean state);

    Object getCachedAd(Context context, String key);

    Object get(Context context, String key);

    Object getValue(Context context, String key);

    void put(Context context, String key, Object data);
}
