/*
 * Builds and wires the Retrofit pipeline for one request. doHttpDeal builds a Retrofit client from
 * the BaseApi settings and lets the api produce its observable from it. httpDeal then adds retry,
 * error translation, optional lifecycle binding, result mapping and thread switching. Uploads take
 * the same path through doHttpUpload, using a client with no parameter interceptor that always
 * converts with Gson. A manager built with an activity keeps only a soft reference to it, so a
 * collected activity just drops the lifecycle binding.
 */
package com.ixnerix.model.net.http;

import android.util.Log;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.uploadApi;
import com.ixnerix.model.net.exception.RetryWhenNetworkException;
import com.ixnerix.model.net.func.ExceptionFunc;
import com.ixnerix.model.net.func.ResulteFunc;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {

    /**
     * Null for managers built without an activity; httpDeal checks both this and its referent
     * before binding.
     */
    private SoftReference<RxAppCompatActivity> appCompatActivity;

    /**
     * 描述 生命周期特有的
     *
     * @param activity
     */
    public HttpManager(RxAppCompatActivity activity) {
        this.appCompatActivity = new SoftReference<>(activity);
    }

    /**
     * 描述 没有生命周期的处理
     */
    public HttpManager() {

    }



    /**
     * 描述 处理统一参数问题
     *
     * @param baseApi
     * @return
     */
    public Observable doHttpDeal(BaseApi baseApi) {
        // A fresh Retrofit and OkHttp client are built for every call, so no client is shared
        // between requests.
        return httpDeal(baseApi.getObservable(getReTrofit(baseApi.getConnectionTime(), baseApi)), baseApi);
    }
    /**
     * 描述 进行文件上传
     *
     * @param baseApi
     * @return
     */
    public Observable doHttpUpload(uploadApi baseApi) {
        // Unlike doHttpDeal, no timeout is passed in; getUploadRetrofit reads it from the api
        // itself.
        return httpDeal(baseApi.getObservable(getUploadRetrofit(baseApi)), baseApi);
    }

    /**
     * 描述
     * 文件上传和普通上传的处理
     */
    public Retrofit getUploadRetrofit(uploadApi baseApi) {
        // Upload client: it has the same session and logging interceptors as getReTrofit, but no
        // HTTP/1.1 restriction, no parameter interceptor and always Gson conversion.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(baseApi.getConnectionTime(), TimeUnit.SECONDS);
        if (baseApi.isNeedSession()) {
            clientBuilder.addInterceptor(new SessionValidInterceptor());
            clientBuilder.addInterceptor(new SessionInterceptor());
        }
        clientBuilder.addInterceptor(getHttpLoggingInterceptor());
        Retrofit.Builder builder = new Retrofit.Builder().client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseApi.getBaseUrl());
        return builder.build();
    }

    /**
     * 描述 创建Retrofit对象
     *
     * @return
     */
    public Retrofit getReTrofit(int time, BaseApi baseApi) {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.protocols(Arrays.asList(Protocol.HTTP_1_1));
        b.connectTimeout(time, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added, so
        // SessionValidInterceptor wraps the others and sees each response after they have handled
        // it.
        if (baseApi.isNeedSession()) {
            b.addInterceptor(new SessionValidInterceptor());
            b.addInterceptor(new SessionInterceptor());
        }
        if (baseApi.getParams() != null && baseApi.getParams().size() > 0) {
            // getRequestParam is evaluated once while the client is built, so the interceptor
            // keeps the map as it was at that moment.
            b.addInterceptor(new ParamInterceptor(baseApi.getRequestParam()));
        }
        b.addInterceptor(getHttpLoggingInterceptor());
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(b.build());
        //是否进行json或者是标准框架的解析
        if (baseApi.isJson()) {
            // Gson parses response bodies into objects; when isJson is false,
            // ScalarsConverterFactory yields raw strings or primitives instead.
            builder.addConverterFactory(GsonConverterFactory.create());
        } else {
            builder.addConverterFactory(ScalarsConverterFactory.create());
        }
        // Retrofit rejects a base URL that does not end in '/', so getBaseUrl must return one that
        // does.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(baseApi.getBaseUrl());
        return builder.build();
    }


    /**
     * 描述 进行处理
     *
     * @param observable
     * @param baseApi
     * @return
     */
    public Observable httpDeal(Observable observable, BaseApi baseApi) {
        // retryWhen resubscribes after failures as RetryWhenNetworkException decides, using the
        // api's count and delays; because onErrorResumeNext comes after it, only the final failure
        // is converted by ExceptionFunc.
        Observable retryWhenObservable = observable.retryWhen(new
                RetryWhenNetworkException(baseApi.getRetryCount(), baseApi.getRetryDelay(), baseApi.getRetryIncreaseDelay()))
                .onErrorResumeNext(new ExceptionFunc());
        // The soft reference may already be cleared, in which case the request runs unbound. When
        // the activity is present, bindUntilEvent(DESTROY) ends the stream on destroy. ResulteFunc
        // then maps each result, subscription and unsubscription run on the io scheduler, and
        // results are delivered on the Android main thread.
        if (appCompatActivity != null && appCompatActivity.get() != null) {
            retryWhenObservable = retryWhenObservable.compose(appCompatActivity.get().bindUntilEvent(ActivityEvent.DESTROY));
        }
        //BaseHttpListener与相应的rxjava处理
        return retryWhenObservable.map(new ResulteFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 描述 返回请求日志拦截器 okhttp3
     *
     * @return
     */
    protected HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // Body logging is on only when Log.isLoggable reports DEBUG for tag RxRetrofit; that level
        // is above the default threshold and is enabled through the log.tag system property.
        // Otherwise Level.NONE logs nothing.
        HttpLoggingInterceptor.Level logLevel = Log.isLoggable("RxRetrofit", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Logged lines are written at info level under the same tag the isLoggable check
                // reads.
                Log.i("RxRetrofit", "Retrofit====Message:" + message);
            }
        });
        httpLoggingInterceptor.setLevel(logLevel);
        return httpLoggingInterceptor;


    }


}
