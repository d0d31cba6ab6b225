/* Replacement for wlf FileDownloader (subset): the record of one download. */
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {
    private final String url;
    private final String fileDir;
    private final String fileName;
    volatile int status;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile boolean pauseRequested;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return fileDir + File.separator + fileName;
    }

    String getTempFilePath() {
        return getFilePath() + ".temp";
    }

    public int getStatus() {
        return status;
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }
}
