package com.ixnerix.model.net.http.retrofit;

import com.ixnerix.model.util.HttpUtils;

/** Another name for HttpUtils, the app's Retrofit holder. */
public final class RetrofitClient {
    private RetrofitClient() {
    }

    public static HttpUtils getInstance() {
        return HttpUtils.getInstance();
    }
}
