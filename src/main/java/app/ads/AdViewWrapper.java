/*
 * Hands the app an AdViewData handle to an AdView through a weak reference, so the handle does not
 * keep the view alive. Each call does nothing once the view has been collected.
 */
package app.ads;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.talvetra.AdViewData;

import java.lang.ref.WeakReference;

/** The AdViewData the app gets for an AdView. */
public class AdViewWrapper implements AdViewData {
    private final WeakReference<AdView> view;

    public AdViewWrapper(AdView view) {
        this.view = new WeakReference<AdView>(view);
    }

    @Override
    public void showImpr() {
        AdView v = view.get();
        if (v != null) v.showImpression();
    }

    @Override
    public void onDestory() {
        AdView v = view.get();
        if (v == null) return;
        // Calls showAdDelayed first, then takes the view out of its parent.
        v.showAdDelayed();
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
    }
}
