/*
 * Displays a list of native express ad views one at a time inside a frame and tracks whether the
 * last one has been reached. setAdView resets the position and renderCurrent places the current
 * view. showNext advances and renders. destroyAds drops the list and takes the carousel out of its
 * parent. isCountdownDone reports the end flag that setAdView and renderCurrent keep up to date.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/** Shows the loaded native express ads one after the other. */
public class AdCarousel extends FrameLayout {
    private final boolean autoClose;
    private List<NativeExpressADView> views;
    private int index;
    private boolean countdownDone;

    public AdCarousel(Context context, boolean autoClose) {
        super(context);
        this.autoClose = autoClose;
    }

    public void setAdView(List<NativeExpressADView> views) {
        this.views = views;
        index = 0;
        // A null or empty list counts as finished at once, since there is nothing to show.
        countdownDone = views == null || views.isEmpty();
    }

    public void renderCurrent() {
        removeAllViews();
        if (views == null || index >= views.size()) {
            countdownDone = true;
            return;
        }
        View v = views.get(index);
        // A view can have only one parent, so it is taken out of any previous parent before it is
        // added here.
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        addView(v);
        if (index == views.size() - 1) countdownDone = true;
    }

    public void showNext() {
        index++;
        renderCurrent();
    }

    /** True once the last ad has been shown. */
    public boolean isCountdownDone() {
        return countdownDone;
    }

    public void destroyAds() {
        removeAllViews();
        views = null;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
