/*
 * Lets MediaPlayer read a remote video while it is still downloading. startDownload copies the URL
 * into the file at path on its own thread. readAt runs on the player's thread and polls that same
 * file until the bytes it needs exist or the download has ended. The volatile fields are the only
 * state the two threads share: size, done and failure.
 */
package com.vv.video;

import android.media.MediaDataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/** Media source that downloads a video into a file and lets the player read it while it arrives. */
public class UrlMediaDataSource extends MediaDataSource {
    private final String path;
    private final String url;
    /**
     * Starts at -1. It then takes the header's content length, which is -1 when the header is
     * missing, and finally the real file length.
     */
    private volatile long size = -1;
    private volatile boolean done;
    private volatile IOException failure;

    public UrlMediaDataSource(String path, String url) {
        this.path = path;
        this.url = url;
    }

    /**
     * readAt waits on this thread's progress, so this must be called before the player reads.
     * Otherwise done stays false and readers keep polling an empty file.
     */
    public void startDownload(final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection c = null;
                File tmp = new File(path);
                try {
                    if (tmp.getParentFile() != null) tmp.getParentFile().mkdirs();
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(20000);
                    size = c.getContentLength();
                    try (InputStream in = c.getInputStream();
                         FileOutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                    // The real byte count replaces the header value, which can be absent or wrong.
                    size = tmp.length();
                    // done is set before the callback runs, so readers waiting at the loop wake up
                    // even if the callback is slow. Callbacks run on the download thread.
                    done = true;
                    if (callback != null) callback.onSuccess(path);
                } catch (Exception e) {
                    // Errors that are not IOExceptions are wrapped because readAt may throw only
                    // IOException.
                    failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    done = true;
                    // The partial file is removed. Readers see failure first, because it was
                    // stored before done.
                    tmp.delete();
                    if (callback != null) callback.onError(e);
                } finally {
                    if (c != null) c.disconnect();
                }
            }
        }).start();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
        File f = new File(path);
        // Reads poll every 50 ms. For example, asking for position 10000 while 8192 bytes exist
        // and the download is running sleeps until the file grows past 10000 or done becomes true.
        while (!done && f.length() <= position) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        if (failure != null) throw failure;
        // After a finished download that is shorter than position, -1 tells the player the stream
        // has ended.
        if (position >= f.length()) return -1;
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            raf.seek(position);
            // This may return fewer bytes than length when the file holds only part of the range
            // so far.
            return raf.read(buffer, offset, length);
        } finally {
            raf.close();
        }
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void close() {
    }
}
