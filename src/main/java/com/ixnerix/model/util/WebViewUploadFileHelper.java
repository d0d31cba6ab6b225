/*
 * Connects a WebView page's file input to the system content picker. The caller stores the page's
 * callback through one of the two setters, then calls an openImageActivity variant. The host
 * activity must forward onActivityResult here, where the stored callback is answered once and
 * cleared. Both callback forms are supported: the single Uri and the Uri array.
 */
package com.ixnerix.model.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

/** Lets a web page's file input pick a file: opens the system picker and hands the result back to the page. */
public class WebViewUploadFileHelper {
    /**
     * Lets onActivityResult tell this pick apart from other results the activity receives.
     */
    public static final int REQUEST_FILE_CHOOSER = 0x2f1;
    private final Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public WebViewUploadFileHelper(Activity activity) {
        this.activity = activity;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    public void openImageActivity() {
        openImageActivity("image/*");
    }

    public void openImageActivity(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // An empty or null accept type falls back to images only.
        intent.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
    }

    public void openImageActivity(String acceptType, String capture) {
        openImageActivity(acceptType);
    }

    public void openImageActivity(String[] acceptTypes, boolean capture) {
        openImageActivity(acceptTypes == null || acceptTypes.length == 0 ? null : acceptTypes[0]);
    }

    /** Call from the activity's onActivityResult; a cancelled pick gives the page an empty answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // A multi-select pick arrives as ClipData with one Uri per item; a single pick arrives
            // through getData.
            if (clip != null && clip.getItemCount() > 0) {
                uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        // Answered with null on cancel or when nothing was picked. Each callback is then cleared,
        // so a stale one is never answered twice.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(uris);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            // The single-Uri form receives only the first picked Uri.
            uploadMessage.onReceiveValue(uris == null ? null : uris[0]);
            uploadMessage = null;
        }
    }
}
