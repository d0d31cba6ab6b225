/* Replacement for wlf FileDownloader (subset): download status codes of DownloadFileInfo.getStatus(). */
package org.wlf.filedownloader.base;

public interface Status {
    int DOWNLOAD_STATUS_UNKNOWN = 0;
    int DOWNLOAD_STATUS_WAITING = 1;
    int DOWNLOAD_STATUS_PREPARING = 2;
    int DOWNLOAD_STATUS_PREPARED = 3;
    int DOWNLOAD_STATUS_DOWNLOADING = 4;
    int DOWNLOAD_STATUS_COMPLETED = 5;
    int DOWNLOAD_STATUS_PAUSED = 6;
    int DOWNLOAD_STATUS_ERROR = 7;
    int DOWNLOAD_STATUS_RETRYING = 8;
    int DOWNLOAD_STATUS_FILE_NOT_EXIST = 9;
}
