package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fetches an ad picture off the main thread (from the cache file when there is one) and hands back
 * a Bitmap, or the raw bytes of a GIF.
 */
public class Downloader {
    private final Context context;
    private final DownloadTask task;
    private final boolean isApp;
    private final EventListener listener;

    public Downloader(Context context, DownloadTask task, boolean isApp, EventListener listener) {
        this.context = context;
        this.task = task;
        this.isApp = isApp;
        this.listener = listener;
    }

    public void start() {
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (task == null || task.url == null || task.url.length() == 0) {
                        listener.onError("no url");
                        return;
                    }
                    String path = AppUtils2.getInstance().videoCachePath(context, Uri.parse(task.url));
                    File f = new File(path);
                    byte[] bytes = f.exists() ? readFile(f) : HttpClient.getInstance().getBytes(context, task.url, "", task.position);
                    if (bytes == null) {
                        listener.onError("download failed");
                        return;
                    }
                    if (!f.exists()) {
                        FileOutputStream out = new FileOutputStream(f);
                        boolean written = false;
                        try {
                            out.write(bytes);
                            out.close();
                            written = true;
                        } finally {
                            if (!written) {
                                try {
                                    out.close();
                                } catch (Exception ignored) {
                                }
                                f.delete();
                            }
                        }
                    }
                    if (AppUtils2.getInstance().isGifFile(task.url)) {
                        listener.onEventWithData("gif", bytes);
                    } else {
                        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        listener.onEventWithData("image", b);
                    }
                } catch (Exception e) {
                    listener.onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static byte[] readFile(File f) throws Exception {
        java.io.FileInputStream in = new java.io.FileInputStream(f);
        try {
            byte[] b = new byte[(int) f.length()];
            int off = 0, n;
            while (off < b.length && (n = in.read(b, off, b.length - off)) > 0) off += n;
            return b;
        } finally {
            in.close();
        }
    }
}
