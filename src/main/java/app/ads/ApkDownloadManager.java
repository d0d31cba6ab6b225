/*
 * Opens the app an ad names when it is installed, and otherwise queues the ad's http link in the
 * system DownloadManager. openOrDownload picks the package from the slot or the url, and the link
 * from the url or the slot's apkUrl. requestTaskInfo runs it with the slot's apkUrl. createTask
 * wraps the trimmed imageUrl in a DownloadTask.
 */
package app.ads;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/** Opens the app an ad points to, or downloads it through the system download manager. */
public class ApkDownloadManager {
    private static final ApkDownloadManager INSTANCE = new ApkDownloadManager();

    public static ApkDownloadManager getInstance() {
        return INSTANCE;
    }

    public DownloadTask createTask(AdRecord record, int kind, int position) {
        // imageUrl is trimmed before use as the task's url; null stays null.
        return new DownloadTask(record.imageUrl == null ? null : record.imageUrl.trim(), record, kind, position);
    }

    /** @return 1 when the app was opened, 2 when a download started, 0 otherwise */
    public int openOrDownload(String url, Object ad, Context c, EventListener listener, int position) {
        AdSlot slot = ad instanceof AdSlot ? (AdSlot) ad : null;
        boolean web = url != null && url.startsWith("http");
        // The slot's packageName wins. Without one, a non-http url is taken as the package name
        // itself. An http url gives null, which isPackageInstalled answers with false.
        String pkg = slot != null && slot.packageName != null ? slot.packageName : (web ? null : url);
        if (AppUtils2.getInstance().isPackageInstalled(c, pkg)) {
            Intent i = c.getPackageManager().getLaunchIntentForPackage(pkg);
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(i);
                return 1;
            }
        }
        // The link is the http url itself, or else the slot's apkUrl. A missing or non-http link
        // returns 0 without calling the listener.
        String link = web ? url : slot == null ? null : slot.apkUrl;
        if (link == null || !link.startsWith("http")) return 0;
        try {
            Uri uri = Uri.parse(link);
            DownloadManager.Request r = new DownloadManager.Request(uri);
            r.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saves into the app's external Downloads folder, named after the last path segment;
            // for example ".../files/game.apk" is saved as game.apk.
            r.setDestinationInExternalFilesDir(c, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            ((DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(r);
            if (listener != null) listener.onEvent(link);
            return 2;
        } catch (Exception e) {
            // Any failure while building or queueing the request goes to onError and returns 0.
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
            return 0;
        }
    }

    public void requestTaskInfo(Context c, AdSlot slot, int position) {
        openOrDownload(slot.apkUrl, slot, c, null, position);
    }
}
