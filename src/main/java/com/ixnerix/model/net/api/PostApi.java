/*
 * Binds BaseApi's Retrofit hook to a Retrofit-generated HttpPostService, so a subclass only builds
 * its POST observable from that service.
 */
package com.ixnerix.model.net.api;

import com.ixnerix.model.net.service.HttpPostService;

import retrofit2.Retrofit;

import rx.Observable;

public abstract class PostApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getObservable(retrofit.create(HttpPostService.class));
    }

    public abstract Observable getObservable(HttpPostService apiService);
}
