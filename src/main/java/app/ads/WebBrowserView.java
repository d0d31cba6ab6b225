/*
 * Wraps a WebView whose page is loaded only through showUrl. Its WebViewClient intercepts link
 * navigation, and a touchable flag set by setOnTouch decides whether touches reach the WebView's
 * own handling at all.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Web layer over a video ad; a link tapped in it goes to its click listener instead of loading. */
public class WebBrowserView extends WebView {
    public interface ClickListener {
        void onUrlClick(String url);
    }

    private final AdSlot slot;
    private ClickListener listener;
    private boolean touchable = true;

    public WebBrowserView(Context context, AdSlot slot) {
        super(context);
        this.slot = slot;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) listener.onUrlClick(url);
                // Returning true cancels the load, so with no listener set a tapped link simply
                // does nothing.
                return true;
            }
        });
    }

    public void setOnTouch(boolean touchable) {
        this.touchable = touchable;
    }

    public void setWebClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public void showUrl(String url) {
        loadUrl(url);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touchable false the super call is skipped and false is returned, so the WebView's
        // own touch handling does not run for that event.
        return touchable && super.onTouchEvent(event);
    }
}
