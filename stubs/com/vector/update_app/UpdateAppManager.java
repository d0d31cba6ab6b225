/* Replacement for UpdateAppManager (subset): holds the current update and starts a download. */
package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

public class UpdateAppManager {
    public static UpdateAppBean mUpdateApp;

    public static void download(Context context, UpdateAppBean updateAppBean, DownloadService.DownloadCallback downloadCallback) {
        DownloadService.start(context, updateAppBean, downloadCallback);
    }
}
