/*
 * Callback taking progress so far, total amount and a finished flag.
 */
package com.ixnerix.model.net.http.download;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);

}
