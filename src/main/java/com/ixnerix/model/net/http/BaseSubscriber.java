package com.ixnerix.model.net.http;

import android.util.Log;

import rx.Subscriber;

/** A subscriber that only needs onNext; errors are logged. */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseSubscriber", String.valueOf(e));
    }
}
