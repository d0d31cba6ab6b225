/*
 * Base for upload requests that builds its observable from a Retrofit-generated HttpUploadService.
 */
package com.ixnerix.model.net.api;

import com.ixnerix.model.net.service.HttpUploadService;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 描述  上传post请求
 */
public abstract class uploadApi extends BaseApi {


    /**
     * Uploads default to showing progress and skipping the cache; a subclass constructor runs
     * after this and can still change both.
     */
    public uploadApi() {
        setShowProgress(true);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getObservable(retrofit.create(HttpUploadService.class));
    }

    public abstract Observable getObservable(HttpUploadService apiService);
}
