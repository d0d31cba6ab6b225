/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; an empty banner view whose loadAD() ends in onNoAD. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        final UnifiedBannerADListener l = listener;
        if (l == null) return;
        AdError.postNoAd(new AdError.NoAdCallback() {
            @Override
            public void onNoAD(AdError error) {
                l.onNoAD(error);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
