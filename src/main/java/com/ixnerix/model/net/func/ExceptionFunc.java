/*
 * Final error step of the request chain: logs the throwable, then emits the exception that
 * FactoryException.analysisExcetpion derives from it as an error.
 */
package com.ixnerix.model.net.func;

import android.util.Log;

import com.ixnerix.model.net.exception.FactoryException;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述 异常返回结果处理 最后一道
 */
public class ExceptionFunc implements Func1<Throwable,Observable> {
    @Override
    public Observable call(Throwable throwable) {
        // throwable must be non-null, because getMessage is called on it directly.
        Log.e("Tag","-------->"+throwable.getMessage());
        throwable.printStackTrace();
        return Observable.error(FactoryException.analysisExcetpion(throwable));
    }
}
