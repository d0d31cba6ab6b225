package com.vv.video;

/** Result of a video download. */
public interface DownloadCallback {
    void onError(Exception e);

    void onSuccess(String path);
}
