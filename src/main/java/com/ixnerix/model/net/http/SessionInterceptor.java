/*
 * Reads the token from UserData on each request, so a login or logout takes effect from the next
 * call.
 */
package com.ixnerix.model.net.http;

import android.text.TextUtils;

import com.ixnerix.view.data.UserData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the logged-in user's token in the "token" header (nothing when logged out). */
public class SessionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserData.getInstance().getTokenId();
        // A token header already set on the request is kept and not overwritten.
        if (!TextUtils.isEmpty(token) && request.header("token") == null) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
