/*
 * Replacement for wlf FileDownloader (subset): HTTP downloads with HttpURLConnection into the configured folder
 * (resuming a ".temp" file, retries, pause, delete). Records live in memory; callbacks run on the main thread.
 */
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.wlf.filedownloader.base.FailReason;
import org.wlf.filedownloader.base.Status;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {
    private static FileDownloadConfiguration sConfig;
    private static ExecutorService sPool;
    private static final Map<String, DownloadFileInfo> sFiles = new LinkedHashMap<>();
    private static final List<OnFileDownloadStatusListener> sStatusListeners = new CopyOnWriteArrayList<>();
    private static final List<OnDownloadFileChangeListener> sChangeListeners = new CopyOnWriteArrayList<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration configuration) {
        sConfig = configuration;
        if (sPool != null) sPool.shutdown();
        sPool = Executors.newFixedThreadPool(configuration.getDownloadTaskSize());
    }

    public static boolean isInit() {
        return sConfig != null;
    }

    private static void checkInit() {
        if (sConfig == null) throw new IllegalStateException("Please init the file-downloader by using FileDownloader.init(...)");
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !sStatusListeners.contains(listener)) sStatusListeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sStatusListeners.remove(listener);
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        if (listener != null && !sChangeListeners.contains(listener)) sChangeListeners.add(listener);
    }

    public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        sChangeListeners.remove(listener);
    }

    public static DownloadFileInfo getDownloadFile(String url) {
        synchronized (sFiles) {
            return sFiles.get(url);
        }
    }

    private static String fileNameOf(String url) {
        String path = url.replaceAll("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "download_" + Math.abs(url.hashCode()) : name;
    }

    public static void start(String url) {
        checkInit();
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            notifyFailed(url, null, new FileDownloadStatusFailReason(url, "url illegal", FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, null));
            return;
        }
        DownloadFileInfo info;
        boolean created = false;
        synchronized (sFiles) {
            info = sFiles.get(url);
            if (info == null) {
                info = new DownloadFileInfo(url, sConfig.getFileDownloadDir(), fileNameOf(url));
                sFiles.put(url, info);
                created = true;
            }
        }
        if (created) notifyCreated(info);
        switch (info.status) {
            case Status.DOWNLOAD_STATUS_WAITING:
            case Status.DOWNLOAD_STATUS_PREPARING:
            case Status.DOWNLOAD_STATUS_PREPARED:
            case Status.DOWNLOAD_STATUS_DOWNLOADING:
            case Status.DOWNLOAD_STATUS_RETRYING:
                return;
            default:
                break;
        }
        info.pauseRequested = false;
        setStatus(info, Status.DOWNLOAD_STATUS_WAITING, 0);
        final DownloadFileInfo task = info;
        sPool.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    public static void pause(String url) {
        DownloadFileInfo info = getDownloadFile(url);
        if (info != null) info.pauseRequested = true;
    }

    public static void delete(String url, boolean deleteDownloadedFileInPath, OnDeleteDownloadFileListener listener) {
        DownloadFileInfo info = getDownloadFile(url);
        if (info == null) {
            if (listener != null) listener.onDeleteDownloadFileFailed(null, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(
                    "the download file record is not exist", OnDeleteDownloadFileListener.DeleteDownloadFileFailReason.TYPE_FILE_RECORD_IS_NOT_EXIST));
            return;
        }
        if (listener != null) listener.onDeleteDownloadFilePrepared(info);
        info.pauseRequested = true;
        synchronized (sFiles) {
            sFiles.remove(url);
        }
        if (deleteDownloadedFileInPath) {
            new File(info.getFilePath()).delete();
            new File(info.getTempFilePath()).delete();
        }
        for (OnDownloadFileChangeListener l : sChangeListeners) l.onDownloadFileDeleted(info);
        if (listener != null) listener.onDeleteDownloadFileSuccess(info);
    }

    private static void download(DownloadFileInfo info) {
        int retries = 0;
        while (true) {
            try {
                transfer(info);
                return;
            } catch (FileDownloadStatusFailReason reason) {
                boolean retryable = reason.getType().equals(FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT)
                        || reason.getType().equals(FailReason.TYPE_UNKNOWN);
                if (retryable && retries < sConfig.getRetryDownloadTimes() && !info.pauseRequested) {
                    retries++;
                    setStatus(info, Status.DOWNLOAD_STATUS_RETRYING, retries);
                    continue;
                }
                info.status = Status.DOWNLOAD_STATUS_ERROR;
                notifyFailed(info.getUrl(), info, reason);
                return;
            }
        }
    }

    private static void transfer(DownloadFileInfo info) throws FileDownloadStatusFailReason {
        String url = info.getUrl();
        setStatus(info, Status.DOWNLOAD_STATUS_PREPARING, 0);
        HttpURLConnection conn = null;
        try {
            File dir = new File(info.getFileDir());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new FileDownloadStatusFailReason(url, "can not create " + dir, FileDownloadStatusFailReason.TYPE_SAVE_FILE_NOT_EXIST, null);
            }
            File temp = new File(info.getTempFilePath());
            long start = temp.exists() ? temp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(sConfig.getConnectTimeout());
            conn.setReadTimeout(sConfig.getConnectTimeout());
            if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_GONE) {
                throw new FileDownloadStatusFailReason(url, "HTTP " + code, FileDownloadStatusFailReason.TYPE_HTTP_FILE_NOT_EXIST, null);
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new FileDownloadStatusFailReason(url, "HTTP " + code, FailReason.TYPE_UNKNOWN, null);
            }
            if (code == HttpURLConnection.HTTP_OK) start = 0;
            long length = conn.getContentLength();
            info.fileSize = length < 0 ? -1 : start + length;
            info.downloadedSize = start;
            setStatus(info, Status.DOWNLOAD_STATUS_PREPARED, 0);
            setStatus(info, Status.DOWNLOAD_STATUS_DOWNLOADING, 0);
            RandomAccessFile out = new RandomAccessFile(temp, "rw");
            InputStream in = conn.getInputStream();
            try {
                out.setLength(start);
                out.seek(start);
                byte[] buf = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastSize = start;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (info.pauseRequested) {
                        setStatus(info, Status.DOWNLOAD_STATUS_PAUSED, 0);
                        return;
                    }
                    out.write(buf, 0, n);
                    info.downloadedSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastTime >= 500) {
                        float speed = (info.downloadedSize - lastSize) / 1024f / ((now - lastTime) / 1000f);
                        long remaining = speed > 0 && info.fileSize > 0 ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                        lastTime = now;
                        lastSize = info.downloadedSize;
                        notifyDownloading(info, speed, remaining);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            File target = new File(info.getFilePath());
            target.delete();
            if (!temp.renameTo(target)) {
                throw new FileDownloadStatusFailReason(url, "can not rename " + temp, FileDownloadStatusFailReason.TYPE_SAVE_FILE_NOT_EXIST, null);
            }
            setStatus(info, Status.DOWNLOAD_STATUS_COMPLETED, 0);
        } catch (FileDownloadStatusFailReason e) {
            throw e;
        } catch (SocketTimeoutException e) {
            throw new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT, e);
        } catch (UnknownHostException | ConnectException e) {
            throw new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, e);
        } catch (FileNotFoundException e) {
            throw new FileDownloadStatusFailReason(url, e.getMessage(), FileDownloadStatusFailReason.TYPE_SAVE_FILE_NOT_EXIST, e);
        } catch (IOException e) {
            String msg = String.valueOf(e.getMessage());
            String type = msg.contains("ENOSPC") || msg.contains("No space") ? FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL : FailReason.TYPE_UNKNOWN;
            throw new FileDownloadStatusFailReason(url, msg, type, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static void setStatus(final DownloadFileInfo info, final int status, final int retryTimes) {
        info.status = status;
        sMain.post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener l : sChangeListeners) l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
                for (OnFileDownloadStatusListener l : sStatusListeners) {
                    switch (status) {
                        case Status.DOWNLOAD_STATUS_WAITING:
                            l.onFileDownloadStatusWaiting(info);
                            break;
                        case Status.DOWNLOAD_STATUS_PREPARING:
                            l.onFileDownloadStatusPreparing(info);
                            break;
                        case Status.DOWNLOAD_STATUS_PREPARED:
                            l.onFileDownloadStatusPrepared(info);
                            break;
                        case Status.DOWNLOAD_STATUS_DOWNLOADING:
                            l.onFileDownloadStatusDownloading(info, 0, -1);
                            break;
                        case Status.DOWNLOAD_STATUS_PAUSED:
                            l.onFileDownloadStatusPaused(info);
                            break;
                        case Status.DOWNLOAD_STATUS_COMPLETED:
                            l.onFileDownloadStatusCompleted(info);
                            break;
                        case Status.DOWNLOAD_STATUS_RETRYING:
                            if (l instanceof OnRetryableFileDownloadStatusListener) {
                                ((OnRetryableFileDownloadStatusListener) l).onFileDownloadStatusRetrying(info, retryTimes);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private static void notifyDownloading(final DownloadFileInfo info, final float speed, final long remaining) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener l : sChangeListeners) l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE);
                for (OnFileDownloadStatusListener l : sStatusListeners) l.onFileDownloadStatusDownloading(info, speed, remaining);
            }
        });
    }

    private static void notifyCreated(final DownloadFileInfo info) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadFileChangeListener l : sChangeListeners) l.onDownloadFileCreated(info);
            }
        });
    }

    private static void notifyFailed(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason reason) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : sStatusListeners) l.onFileDownloadStatusFailed(url, info, reason);
            }
        });
    }
}
