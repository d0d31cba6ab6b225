/*
 * Builds a Retrofit instance for a download described by a DownloadApi, on top of a fresh
 * OkHttpClient whose interceptors follow that api's session, parameter and progress-listener
 * settings. The manager may also hold the calling activity, weakly enough that it does not keep it
 * in memory.
 */
package com.ixnerix.model.net.http.download;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.DownloadApi;
import com.ixnerix.model.net.http.HttpManager;
import com.ixnerix.model.net.http.ParamInterceptor;
import com.ixnerix.model.net.http.SessionInterceptor;
import com.ixnerix.model.net.http.SessionValidInterceptor;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class DownloadManager extends HttpManager {
    /**
     * Soft reference, so the garbage collector can still reclaim the activity when memory runs
     * low; it stays null when the no-arg constructor is used.
     */
    private SoftReference<RxAppCompatActivity> appCompatActivity ;

    public DownloadManager(RxAppCompatActivity activity){
        appCompatActivity=new SoftReference<>(activity);

    }
    public DownloadManager(){

    }
    public Observable<File> doHttpDownLoad(DownloadApi api){
        getReTrofit(api);

        return null;
    }


    /**
     * Creates a new client on every call rather than using the shared OkHttpManager client, so
     * interceptors added here apply only to this api's requests. Interceptors run in the order
     * added: session validation, session, parameters, then progress. The parameter interceptor is
     * added only for a non-null, non-empty map.
     */
    public Retrofit getReTrofit(DownloadApi api){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        if (api.isNeedSession()){
            builder.addInterceptor(new SessionValidInterceptor());
            builder.addInterceptor(new SessionInterceptor());
        }
        if (api.getParams()!=null&&api.getParams().size()>0){
            builder.addInterceptor(new ParamInterceptor(api.getRequestParam()));
        }
        if (api.getListener()!=null){
            builder.addInterceptor(new DownloadProgressInterceptor(api.getListener()));
        }


        Retrofit.Builder builder1=new Retrofit.Builder().client(builder.build());
        builder1.addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(api.getBaseUrl());
        return builder1.build();
    }
}
