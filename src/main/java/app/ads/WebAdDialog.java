/*
 * Shows an ad's address full screen in a Dialog whose only content is an AdWebView. Both public
 * entry points go through open, which reports the end through an optional DismissListener. When
 * the context is not an Activity, or is finishing, no dialog is built and the listener is told at
 * once.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** Full-screen page of an ad (its landing page or web creative) over the app. */
public class WebAdDialog {
    public interface DismissListener {
        void onDismiss();
    }

    public void showWebAd(Context context, AdView container, AdRecord ad, boolean show) {
        // A non-empty clickUrl wins, else trackUrl; with show false or no usable url nothing
        // opens, and this path passes no listener to notify.
        String url = ad.clickUrl != null && ad.clickUrl.length() > 0 ? ad.clickUrl : ad.trackUrl;
        if (show && url != null && url.length() > 0) open(context, ad, url, null);
    }

    public void openUrlDialog(Context context, AdSlot slot, String url, DismissListener listener) {
        open(context, slot, url, listener);
    }

    private void open(Context context, Object ad, String url, final DismissListener listener) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (listener != null) listener.onDismiss();
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final AdWebView web = new AdWebView(context, ad);
        dialog.setContentView(web);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The web view is destroyed before the listener runs, so it is released whenever
                // the dialog closes.
                web.destroy();
                if (listener != null) listener.onDismiss();
            }
        });
        web.loadUrl(url);
        dialog.show();
    }
}
