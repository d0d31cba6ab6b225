/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; loadAD() ends in onNoAD; show() has nothing to show. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final UnifiedInterstitialADListener l = listener;
        if (l == null) return;
        AdError.postNoAd(new AdError.NoAdCallback() {
            @Override
            public void onNoAD(AdError error) {
                l.onNoAD(error);
            }
        });
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}
