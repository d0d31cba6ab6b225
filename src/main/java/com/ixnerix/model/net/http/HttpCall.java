/*
 * Entry point for requests: each method builds a new HttpManager, or a DownloadManager for
 * downloads, and returns its observable. Overloads that take an activity tie the request to that
 * activity's lifecycle, and the others have none. The Class argument only fixes the generic result
 * type and is not otherwise read.
 */
package com.ixnerix.model.net.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.DownloadApi;
import com.ixnerix.model.net.http.download.DownloadManager;

import java.io.File;
import java.util.List;

import rx.Observable;

public class HttpCall {
    private static volatile HttpCall instance;


    /**
     * Lazy singleton whose instance holds no state; each call creates its own manager.
     */
    public static HttpCall getInstance() {
        if (instance == null) {
            instance = new HttpCall();
        }
        return instance;
    }
    /**
     * 描述 单一的请求
     */


    public <T> Observable<List<T>> callList(BaseApi baseApi, Class<T> t) {
        return new HttpManager().doHttpDeal(baseApi);
    }

    public <T> Observable<T> callWithoutContext(BaseApi baseApi, Class<T> t) {
        return new HttpManager().doHttpDeal(baseApi);
    }

    public <T> Observable<T> call(RxAppCompatActivity activity, BaseApi baseApi, Class<T> t) {
        return new HttpManager(activity).doHttpDeal(baseApi);
    }

    public <T> Observable<List<T>> callList(RxAppCompatActivity activity, BaseApi baseApi, Class<T> t) {
        return new HttpManager(activity).doHttpDeal(baseApi);
    }

    public Observable<File> callDownload(DownloadApi baseApi) {
        return new DownloadManager().doHttpDownLoad(baseApi);
    }
}
