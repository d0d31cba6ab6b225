package com.ixnerix.model.net.func;

import com.ixnerix.model.net.exception.ApiException;

import rx.functions.Func1;

/** Hands the parsed answer on; an empty answer is an error. */
public class ResulteFunc implements Func1<Object, Object> {
    @Override
    public Object call(Object result) {
        if (result == null) {
            throw new ApiException("empty response");
        }
        return result;
    }
}
