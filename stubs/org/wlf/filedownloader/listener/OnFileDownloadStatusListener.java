/* Replacement for wlf FileDownloader (subset): status callbacks of downloads (main thread). */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.base.FailReason;

public interface OnFileDownloadStatusListener {
    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    /** @param downloadSpeed KB/s, @param remainingTime seconds */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

    class FileDownloadStatusFailReason extends FailReason {
        private static final String P = FileDownloadStatusFailReason.class.getName();
        public static final String TYPE_URL_ILLEGAL = P + "_TYPE_URL_ILLEGAL";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = P + "_TYPE_STORAGE_SPACE_IS_FULL";
        public static final String TYPE_NETWORK_DENIED = P + "_TYPE_NETWORK_DENIED";
        public static final String TYPE_NETWORK_TIMEOUT = P + "_TYPE_NETWORK_TIMEOUT";
        public static final String TYPE_HTTP_FILE_NOT_EXIST = P + "_TYPE_HTTP_FILE_NOT_EXIST";
        public static final String TYPE_SAVE_FILE_NOT_EXIST = P + "_TYPE_SAVE_FILE_NOT_EXIST";
        private final String mUrl;

        public FileDownloadStatusFailReason(String url, String message, String type, Throwable cause) {
            super(type, message, cause);
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
