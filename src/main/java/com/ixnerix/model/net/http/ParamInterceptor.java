/*
 * Works as an OkHttp interceptor; the map passed in is kept by reference and read on each request,
 * so later edits to it change what is sent.
 */
package com.ixnerix.model.net.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the common parameters: to a form body when the request has one, else to the query. */
public class ParamInterceptor implements Interceptor {
    private final Map<String, String> params;

    public ParamInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null or empty map sends the request untouched.
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        if (request.body() instanceof FormBody) {
            FormBody old = (FormBody) request.body();
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < old.size(); i++) {
                // addEncoded copies the old fields as already encoded so they are not encoded
                // twice; the new ones go through add, which encodes them.
                b.addEncoded(old.encodedName(i), old.encodedValue(i));
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A name already in the body is appended again, not replaced, so it is sent twice;
                // the query branch behaves the same way.
                b.add(e.getKey(), e.getValue());
            }
            // Keeps the original method; only the body is swapped.
            return chain.proceed(request.newBuilder().method(request.method(), b.build()).build());
        }
        // Any other body type, and requests without a body, get the parameters in the URL query
        // instead.
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
