/*
 * Replacement for UpdateAppManager (subset): downloads the apk of an UpdateAppBean through its HttpManager
 * (or a plain HttpURLConnection when it has none), reports to a DownloadCallback on the main thread and then
 * installs the file the way the original does. A plain class here, not an Android Service.
 */
package com.vector.update_app.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        /** @param progress fraction 0..1 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** @return true to go on and install the file */
        boolean onFinish(File file);

        void onError(String msg);

        /** @return true if the caller installs the file itself */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    /**
     * No progress notification is posted while downloading, whereas the library's service shows
     * one unless the bean turns it off.
     */
    public static void start(Context context, UpdateAppBean bean, final DownloadCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler main = new Handler(Looper.getMainLooper());
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            if (callback != null) callback.onError("新版本下载路径错误");
            return;
        }
        String dir = TextUtils.isEmpty(bean.getTargetPath()) ? app.getCacheDir().getPath() : bean.getTargetPath();
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) name = "update.apk";
        HttpManager http = bean.getHttpManager() != null ? bean.getHttpManager() : new PlainHttp();
        http.download(url, dir, name, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        // setMax goes out only once, with the first report, and every chunk's
                        // progress is forwarded, whereas the library's service calls setMax and
                        // onProgress together only when the whole-percent value changes.
                        if (!maxSent) {
                            maxSent = true;
                            callback.setMax(total);
                        }
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && !callback.onFinish(file)) return;
                        // The install starts at once even if the app is in the background and
                        // onInstallAppAndAppOnForeground is asked either way, whereas the library
                        // posts a tap-to-install notification when the app is not in the
                        // foreground.
                        if (callback == null || !callback.onInstallAppAndAppOnForeground(file)) {
                            AppUpdateUtils.installApp(app, file);
                        }
                    }
                });
            }
        });
    }

    /** Used when the bean carries no HttpManager: downloads on a background thread. */
    static class PlainHttp implements HttpManager {
        @Override
        public void asyncGet(String url, Map<String, String> params, Callback callBack) {
            callBack.onError("not supported");
        }

        @Override
        public void asyncPost(String url, Map<String, String> params, Callback callBack) {
            callBack.onError("not supported");
        }

        @Override
        public void download(final String url, final String path, final String fileName, final FileCallback callback) {
            callback.onBefore();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setConnectTimeout(15000);
                        conn.setReadTimeout(30000);
                        if (conn.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + conn.getResponseCode());
                        long total = conn.getContentLength();
                        File dir = new File(path);
                        dir.mkdirs();
                        File file = new File(dir, fileName);
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) callback.onProgress(done / (float) total, total);
                        }
                        out.close();
                        in.close();
                        callback.onResponse(file);
                    } catch (Exception e) {
                        callback.onError(String.valueOf(e.getMessage()));
                    } finally {
                        if (conn != null) conn.disconnect();
                    }
                }
            }, "update-download").start();
        }
    }
}
