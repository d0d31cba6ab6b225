package com.ixnerix.model.net.api;

import com.ixnerix.model.net.http.download.DownloadProgressListener;

/** A file download call; the listener, if any, gets the progress. */
public abstract class DownloadApi extends BaseApi {
    private DownloadProgressListener listener;

    public DownloadProgressListener getListener() {
        return listener;
    }

    public void setListener(DownloadProgressListener listener) {
        this.listener = listener;
    }
}
