/*
 * A frame layout that records when it leaves its window and then calls its callback, unless
 * setClear(true) was set first. isDetached stays true once set.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Layout that tells its owner when the window drops it (unless the owner removed it itself). */
public class DetachAwareLayout extends FrameLayout {
    public interface DetachCallback {
        void onDetached();
    }

    private DetachCallback callback;
    private boolean clear;
    private boolean detached;

    public DetachAwareLayout(Context context) {
        super(context);
    }

    public void setCallback(DetachCallback callback) {
        this.callback = callback;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public boolean isDetached() {
        return detached;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // With clear set, only the callback is suppressed; detached is still recorded.
        if (!clear && callback != null) callback.onDetached();
    }
}
