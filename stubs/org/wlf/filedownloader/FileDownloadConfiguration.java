/* Replacement for wlf FileDownloader (subset): where to save, how many parallel tasks, retries and timeout. */
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

public class FileDownloadConfiguration {
    private final String mFileDownloadDir;
    private final int mDownloadTaskSize;
    private final int mRetryDownloadTimes;
    private final int mConnectTimeout;

    private FileDownloadConfiguration(Builder b) {
        mFileDownloadDir = b.dir;
        mDownloadTaskSize = b.taskSize;
        mRetryDownloadTimes = b.retryTimes;
        mConnectTimeout = b.connectTimeout;
    }

    public String getFileDownloadDir() {
        return mFileDownloadDir;
    }

    public int getDownloadTaskSize() {
        return mDownloadTaskSize;
    }

    public int getRetryDownloadTimes() {
        return mRetryDownloadTimes;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public static class Builder {
        private String dir;
        private int taskSize = 2;
        private int retryTimes = 0;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            File base = context.getExternalFilesDir(null);
            if (base == null) base = context.getFilesDir();
            dir = new File(base, "file_downloader").getAbsolutePath();
        }

        public Builder configFileDownloadDir(String downloadDir) {
            if (downloadDir != null && downloadDir.length() > 0) dir = downloadDir;
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            taskSize = Math.max(1, Math.min(10, size));
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryTimes = Math.max(0, Math.min(10, times));
            return this;
        }

        public Builder configConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
