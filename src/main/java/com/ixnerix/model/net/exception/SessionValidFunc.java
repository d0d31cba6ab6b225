/*
 * Rx error function that ignores the error and hands back the observable it was constructed with.
 */
package com.ixnerix.model.net.exception;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;

import rx.Observable;
import rx.functions.Func1;

public class SessionValidFunc  implements Func1<Throwable, Observable> {

    private Observable observable;
    private BaseApi baseApi;
    private RxAppCompatActivity activity;
    public SessionValidFunc(Observable observable, BaseApi baseApi, RxAppCompatActivity activity){
        this.observable=observable;
        this.baseApi=baseApi;
        this.activity=activity;
    }
    /**
     * The throwable, null or not, is not inspected, and every call returns the same stored
     * instance.
     */
    @Override
    public Observable call(Throwable throwable) {
        return observable;
    }
}
