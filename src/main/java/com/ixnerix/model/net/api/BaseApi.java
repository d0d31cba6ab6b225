/*
 * Subclasses implement getObservable to build their request from the Retrofit they are handed. The
 * settings fields copy ApiConstants' values once, when each instance is created, so a later change
 * to ApiConstants does not reach existing objects. Only needSession, showProgress and cache have
 * setters; json, connectionTime and the three retry values keep their defaults for the object's
 * whole life. getParams and getRequestParam, by contrast, go to ApiConstants on every call.
 */
package com.ixnerix.model.net.api;

import com.ixnerix.model.net.http.HttpKey;

import java.util.Map;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * One server call: its settings (defaults from ApiConstants) and the Observable it makes from a Retrofit.
 * The base URL is read from HttpKey.BASE_URL at call time.
 */
public abstract class BaseApi {
    private boolean needSession = ApiConstants.needSession;
    private boolean showProgress = ApiConstants.showProgress;
    private boolean cache = ApiConstants.cache;
    private boolean json = ApiConstants.isJson;
    private int connectionTime = ApiConstants.connectionTime;
    private int retryCount = ApiConstants.retryCount;
    private long retryDelay = ApiConstants.retryDelay;
    private long retryIncreaseDelay = ApiConstants.retryIncreaseDelay;

    /**
     * Returns a raw Observable, so callers cast or subscribe without compile-time type checks.
     */
    public abstract Observable getObservable(Retrofit retrofit);

    public String getBaseUrl() {
        return HttpKey.BASE_URL;
    }

    public boolean isNeedSession() {
        return needSession;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isJson() {
        return json;
    }

    public int getConnectionTime() {
        return connectionTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public long getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    /** The common parameters (ApiConstants.params) added to every call. */
    public Map<String, Object> getParams() {
        // Returns the ApiConstants.params map object itself, so a caller that edits it changes the
        // parameters for every later call.
        return ApiConstants.params;
    }

    /**
     * Delegates to ApiConstants.getRequestParam each time; nothing is cached here.
     */
    public Map<String, String> getRequestParam() {
        return ApiConstants.getRequestParam();
    }
}
