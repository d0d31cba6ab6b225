/*
 * Wraps the FileDownloader library in a process-wide singleton and turns its download callbacks
 * into this class's own integer status codes. init must run first. It configures the library and
 * registers one status listener. For every callback, that listener looks up a per-URL
 * onDownLoadListener in mListenerMap and passes it the info, a FILE_STATUS_* code and an extra
 * value. Callers register a listener per URL through startDownload or addListener and drop it with
 * removeListener; callbacks for a URL with no stored listener are ignored. getFileStatus reads the
 * library's stored record and the file on disk to report a status, and may delete or restart the
 * record while doing so.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.base.Status;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class FileDownLoadManage {

    //初始状态
    public static final int FILE_STATUS_IDEL = 0;
    //准备中
    public static final int FILE_STATUS_PREPARE = 1;
    //准备完成
    public static final int FILE_STATUS_PREPAREED = 2;
    //正在下载
    public static final int FILE_STATUS_DOING = 3;
    //重试
    public static final int FILE_STATUS_RETING = 4;
    //等待
    public static final int FILE_STATUS_WAITTING = 5;
    //暂停
    public static final int FILE_STATUS_PAUSE = 6;
    //下载完成
    public static final int FILE_STATUS_COMPLETE = 7;
    //下载失败
    public static final int FILE_STATUS_FAIL = 8;

    /**
     * Created when the class loads, so the null check in getInstance finds it already set.
     */
    private static FileDownLoadManage mInstance = new FileDownLoadManage();
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener;
    private OnDownloadFileChangeListener mOnDownloadFileChangeListener;

    public static FileDownLoadManage getInstance() {
        if (mInstance == null) {
            mInstance = new FileDownLoadManage();
        }
        return mInstance;
    }

    /**
     * Keyed by download URL, with one listener per URL: a later addListener for the same URL
     * replaces the earlier one.
     */
    private Map<String, onDownLoadListener> mListenerMap = new HashMap<>();


    /**
     * Must run before anything that uses FileDownloader. The two listener fields stay null until
     * it does.
     */
    public void init(Context context) {

        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(context);

        // Downloads go to a fixed folder directly under the external storage root. getFileStatus
        // rebuilds each file's path from the record's own dir and name, not from this setting.
        builder.configFileDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ExampleAppDownloads");
        // Allows at most 10 download tasks and 5 retries per failure. The connect timeout is 50 *
        // 1000 = 50000 ms.
        builder.configDownloadTaskSize(10);
        builder.configRetryDownloadTimes(5);
        builder.configConnectTimeout(50 * 1000);// 超时时间：50秒

        // 初始化
        FileDownloader.init(builder.build());
        // Extends the simple adapter, so only the callbacks overridden below are handled. The
        // listener is looked up when each event arrives, so a listener registered after start
        // still gets later events.
        mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {
            @Override
            public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
                // 正在重试下载，retryTimes是当前第几次重试
                if (getListener(downloadFileInfo) != null) {
                    // For retries, msg carries the retry count as a boxed Integer.
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo, FILE_STATUS_RETING, retryTimes);
                }
            }

            @Override
            public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
                // 等待下载
                if (getListener(downloadFileInfo) != null) {
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo, FILE_STATUS_WAITTING, null);
                }
            }

            @Override
            public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
                // 准备中
                if (getListener(downloadFileInfo) != null) {
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo, FILE_STATUS_PREPARE, null);
                }
            }

            @Override
            public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                // 已准备好，可以开始下载
                if (getListener(downloadFileInfo) != null) {
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo, FILE_STATUS_PREPAREED, null);
                }
            }

            @Override
            public void onFileDownloadStatusDownloading(DownloadFileInfo
                                                                    downloadFileInfo, float downloadSpeed, long remainingTime) {
                // 正在下载，把当前下载速度传给监听
                if (getListener(downloadFileInfo) != null) {
                    // While downloading, msg carries the current speed as a boxed Float;
                    // remainingTime is not passed on.
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo,
                            FILE_STATUS_DOING, downloadSpeed);
                }
            }

            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                // 下载已被暂停
                if (getListener(downloadFileInfo) != null) {
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo, FILE_STATUS_PAUSE, null);
                }
            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo
                                                                  downloadFileInfo) {
                // 下载完成
                if (getListener(downloadFileInfo) != null) {
                    getListener(downloadFileInfo).updateStatus(downloadFileInfo, FILE_STATUS_COMPLETE, null);
                }
            }

            // Unlike the other callbacks, this one finds the listener through the url argument, so
            // it still reaches the listener when downloadFileInfo is null.
            @Override
            public void onFileDownloadStatusFailed(String url, DownloadFileInfo
                    downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {

                // 下载失败，根据失败原因生成提示信息
                String failType = failReason.getType();
                String failUrl = failReason.getUrl();

                // The generic message stays for any fail type not matched below. Each comparison
                // calls equals on the constant, so a null type also falls through to this message.
                String msg = "文件下载失败";
                if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                    msg = "出现url错误!";
                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                    msg = "本地存储空间不足!";
                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                    msg = "无法访问网络!";
                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                    msg = "连接超时!";
                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_HTTP_FILE_NOT_EXIST.equals(failType)) {
                    msg = "服务器文件不存在!";
                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_SAVE_FILE_NOT_EXIST.equals(failType)) {
                    msg = "文件保存失败!";
                }

                Throwable throwable = failReason.getCause();
                String throwableMsg = failReason.getMessage();

                if (getListener(url) != null) {
                    getListener(url).updateStatus(downloadFileInfo, FILE_STATUS_FAIL, msg);
                }
            }
        };

        // Registered alongside the status listener, but every method is empty, so file create,
        // update and delete events have no effect here.
        mOnDownloadFileChangeListener = new OnDownloadFileChangeListener() {

            @Override
            public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type) {

            }

            @Override
            public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {

            }
        };

        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
        FileDownloader.registerDownloadFileChangeListener(mOnDownloadFileChangeListener);
    }


    /**
     * Returns the library's stored record for url. getFileStatus treats a null record as a
     * download that never started.
     */
    public DownloadFileInfo getDownloadInfo(String url) {
        return FileDownloader.getDownloadFile(url);
    }

    /**
     * Checks the disk first: if fileDir + separator + fileName is a regular file, the result is
     * COMPLETE whatever the record says. Otherwise the record's status decides. COMPLETED with no
     * file on disk deletes the record and returns IDEL. PAUSED restarts the download but still
     * returns PAUSE. DOWNLOADING returns DOING. Any other status keeps the IDEL default.
     */
    public int getFileStatus(String url) {
        int result = FILE_STATUS_IDEL;
        DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(url);
        if (downloadFileInfo == null) {
            return FILE_STATUS_IDEL;
        }

        String fileName = downloadFileInfo.getFileName();
        File file = new File(downloadFileInfo.getFileDir() + File.separator + fileName);
        if (file.isFile() && file.exists()) {
            //下载完成
            result = FILE_STATUS_COMPLETE;
        } else {
            if (downloadFileInfo.getStatus() == Status.DOWNLOAD_STATUS_COMPLETED) {
                // The delete reports through callbacks that do nothing, so this method does not
                // wait for it and returns IDEL at once.
                FileDownloader.delete(url, true, new OnDeleteDownloadFileListener() {
                    @Override
                    public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

                    }

                    @Override
                    public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {

                    }

                    @Override
                    public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {

                    }
                });
                result = FILE_STATUS_IDEL;
            } else if (downloadFileInfo.getStatus() == Status.DOWNLOAD_STATUS_PAUSED) {
                // Calling getFileStatus on a paused download resumes it, even though the value
                // returned is PAUSE. Later progress arrives through the URL's listener.
                FileDownloader.start(url);
                result = FILE_STATUS_PAUSE;
            } else if (downloadFileInfo.getStatus() == Status.DOWNLOAD_STATUS_DOWNLOADING) {
                result = FILE_STATUS_DOING;
            }
        }

        return result;
    }

    /**
     * Leaves mListenerMap untouched, so events reach only a listener already registered for this
     * URL.
     */
    public void startDownload(String url) {
        FileDownloader.start(url);
    }

    /**
     * The listener is stored before start so that the earliest callbacks, such as waiting and
     * preparing, can find it.
     */
    public void startDownload(String url, onDownLoadListener listener) {
        addListener(listener, url);
        FileDownloader.start(url);
    }

    /**
     * Used by the status callbacks. A null info gives null; otherwise the record's URL is the map
     * key.
     */
    public onDownLoadListener getListener(DownloadFileInfo lable) {
        if (lable == null) {
            return null;
        }
        String url = lable.getUrl();
        if (mListenerMap.containsKey(url)) {
            return mListenerMap.get(url);
        }
        return null;
    }

    public onDownLoadListener getListener(String url) {
        if (mListenerMap.containsKey(url)) {
            return mListenerMap.get(url);
        }
        return null;
    }

    /**
     * Replaces any listener already stored for url. A null listener is stored as well; callbacks
     * then get null from the lookup and skip it.
     */
    public void addListener(onDownLoadListener listener, String url) {
        mListenerMap.put(url, listener);
    }

    /**
     * The map keeps each listener, and whatever it references, for as long as the singleton lives
     * unless it is removed here.
     */
    public void removeListener(String url) {
        if (mListenerMap.containsKey(url)) {
            mListenerMap.remove(url);
        }
    }
    /**
     * A single callback for all events. status is one of the FILE_STATUS_* codes, and msg depends
     * on it: an Integer retry count for RETING, a Float speed for DOING, a String message for
     * FAIL, and null otherwise.
     */
    public interface onDownLoadListener {
        void updateStatus(DownloadFileInfo info, int status, Object msg);
    }
}
