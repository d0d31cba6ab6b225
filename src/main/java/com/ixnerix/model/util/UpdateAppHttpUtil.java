/*
 * Implements the update library's HttpManager on one shared OkHttpClient: GET with query
 * parameters, POST as a form, and a file download with progress. Each request is enqueued on
 * OkHttp's threads, and every outcome is re-posted to the main looper through one Handler, so
 * callbacks may touch the UI. A malformed URL is reported through onError synchronously on the
 * caller's thread, before any request starts. Responses that are not successful become "HTTP
 * <code>" errors.
 */
package com.ixnerix.model.util;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The update library's HTTP access over OkHttp; callbacks come on the main thread. */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * One client for all calls, so the connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.parse returns null for a malformed or non-http(s) URL instead of throwing, hence
        // this check.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError("bad url: " + url);
            return;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter percent-encodes both key and value. For example, {"v": "a b"}
                // adds ?v=a%20b.
                b.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        text(new Request.Builder().url(b.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder b = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
        }
        Request request;
        try {
            // Request.Builder.url(String) throws IllegalArgumentException on a bad URL; this turns
            // it into onError instead of a crash.
            request = new Request.Builder().url(url).post(b.build()).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e.getMessage());
            return;
        }
        text(request, callBack);
    }

    /**
     * Shared by GET and POST: the whole body is delivered to the callback as one string.
     */
    private void text(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's background thread and can be consumed only
                // once. Body, status and code are copied into finals before close, so the
                // main-thread lambda does not need a live response.
                final String body = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                response.close();
                MAIN.post(() -> {
                    if (ok) {
                        callBack.onResponse(body);
                    } else {
                        callBack.onError("HTTP " + code);
                    }
                });
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        }
        // onBefore runs on the caller's thread before the request is enqueued; every later
        // callback comes from the main looper.
        callback.onBefore();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the errors thrown
                // below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    // Missing parent directories are created first; if mkdirs fails, that becomes
                    // an error here rather than a later FileOutputStream failure.
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server does not send a length; progress then
                    // stays at 0 while the bytes still arrive.
                    final long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // For example, 8192 of 16384 bytes gives 0.5. One progress message is
                            // posted per buffer read.
                            final float progress = total > 0 ? (float) done / total : 0f;
                            MAIN.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    // Posted after both streams are closed, so the file is complete when
                    // onResponse receives it.
                    MAIN.post(() -> callback.onResponse(file));
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
