/*
 * Binds BaseApi's Retrofit hook to a Retrofit-generated HttpGetService, so a subclass only builds
 * its GET observable from that service.
 */
package com.ixnerix.model.net.api;

import com.ixnerix.model.net.service.HttpGetService;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 描述 get请求
 */
public abstract class GetApi extends BaseApi {
    @Override
    public Observable getObservable(Retrofit retrofit) {
        return getObservable(retrofit.create(HttpGetService.class));
    }

    public abstract Observable getObservable(HttpGetService apiService);
}
