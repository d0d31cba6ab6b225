/*
 * Callback taking bytes read so far, total size and a finished flag.
 */
package com.ixnerix.model.net.http.download;

public interface DownloadProgressListener {
    void update(long bytesRead,long totalSize,boolean done);

}
