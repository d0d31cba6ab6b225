/* Replacement for UpdateAppManager (subset): what to download and how to offer it. */
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    private String update;
    /**
     * These camelCase field names differ from UpdateAppManager's new_version, apk_file_url,
     * update_log and target_size, so JSON mapped by field name fills other keys.
     */
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private String targetSize;
    private boolean constraint;
    private String targetPath;
    private boolean hideDialog;
    private boolean showIgnoreVersion;
    private boolean dismissNotificationProgress;
    private boolean onlyWifi;
    private HttpManager httpManager;

    /**
     * Only the raw string is kept. This stub has no isUpdate(), which UpdateAppManager uses to
     * read "Yes" as an update being due.
     */
    public String getUpdate() {
        return update;
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public UpdateAppBean setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public boolean isHideDialog() {
        return hideDialog;
    }

    public UpdateAppBean setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
        return this;
    }

    public boolean isShowIgnoreVersion() {
        return showIgnoreVersion;
    }

    public UpdateAppBean showIgnoreVersion(boolean showIgnoreVersion) {
        this.showIgnoreVersion = showIgnoreVersion;
        return this;
    }

    public boolean isDismissNotificationProgress() {
        return dismissNotificationProgress;
    }

    public UpdateAppBean dismissNotificationProgress(boolean dismiss) {
        this.dismissNotificationProgress = dismiss;
        return this;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    public UpdateAppBean setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
        return this;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public UpdateAppBean setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }
}
