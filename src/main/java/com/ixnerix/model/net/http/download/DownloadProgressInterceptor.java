/*
 * Replaces each response body with ProgressBody, which wraps the original source in a counting
 * ForwardingSource. Bytes are tallied as the consumer reads them, so reports follow reading rather
 * than arrival from the network. With a null listener the bytes are still counted but nothing is
 * reported.
 */
package com.ixnerix.model.net.http.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** Reports the download progress of each response body to the listener. */
public class DownloadProgressInterceptor implements Interceptor {
    private final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        /**
         * Created lazily and cached so repeated source() calls share one counter; a fresh wrapper
         * each time would restart total at zero and re-wrap the stream.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            // OkHttp gives -1 when the length is unknown, and that -1 is also what the listener
            // receives as the total.
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source in) {
            return new ForwardingSource(in) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // read returns -1 at end of stream, which must not lower total; that last call
                    // reports true as the final argument. For a 3000-byte body read in chunks of
                    // 2048 and 952: (2048, 3000, false), (3000, 3000, false), then (3000, 3000,
                    // true).
                    total += n != -1 ? n : 0;
                    if (listener != null) {
                        listener.update(total, body.contentLength(), n == -1);
                    }
                    return n;
                }
            };
        }
    }
}
