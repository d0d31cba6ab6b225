/*
 * Base for ad views loaded through an SDK, where a load with no answer within five seconds counts
 * as failed. loadAd wires the container and listener fields and clears the finished flag before
 * handing off to AdBaseView. scheduleTimeout arms the main-thread timeout. An ad event cancels it
 * and forwards to the ad view.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/** Base of the ad views that load through an ad SDK; a load that gives no answer in time counts as failed. */
public abstract class TimedAd extends AdBaseView {
    private static final long TIMEOUT_MS = 5000;
    protected AdRequestInfo adInfo;
    protected ViewCallback adListener;
    protected ViewCallback viewCallback;
    protected AdView container;
    protected AdView adView;
    protected WeakReference<Context> contextRef;
    protected Context context;
    protected ImageView imageView;
    protected String adPosition;
    protected boolean classExists;
    protected volatile boolean finished;
    protected long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // The flag is set before reporting, so one load reports a timeout at most once; loadAd
            // clears it for the next load.
            if (!finished) {
                finished = true;
                if (adListener != null) adListener.report(adSource);
            }
        }
    };

    public TimedAd(String productId, String sdkName, int adType) {
        this.adPosition = productId;
        this.adType = adType;
        // Records once, at construction, whether the named SDK class can be found.
        this.classExists = SdkDetector.getInstance().findClass(sdkName) != null;
    }

    @Override
    public void loadAd(Context context, AdRequestInfo adInfo, int adType, int size, String slotId, int timeout, RelativeLayout bannerLayout) {
        this.adView = container;
        this.adContainer = container;
        this.hostContext = context;
        this.viewCallback = adListener;
        // Only the first load's context is kept; later loads with another context leave the
        // reference unchanged.
        if (contextRef == null) contextRef = new WeakReference<Context>(context);
        finished = false;
        super.loadAd(context, adInfo, adType, size, slotId, timeout, bannerLayout);
    }

    protected void scheduleTimeout() {
        // Removing first keeps a single pending timeout, so a second call restarts the five-second
        // window instead of adding another run.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    @Override
    public void onAdEvent(int event, int value) {
        handleAdEvent(event, value);
    }

    public void handleAdEvent(int event, int value) {
        // An answer arrived, so the pending timeout is dropped before the event reaches the ad
        // view.
        handler.removeCallbacks(timeout);
        if (adView != null) adView.loadAd(event, value, null);
    }
}
