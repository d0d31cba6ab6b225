/*
 * Callback taking bytes written so far and the total content length.
 */
package com.ixnerix.model.net.http.upload;

public interface UploadListener {
     void onRequestProgress(long bytesWritten, long contentLength);
}
