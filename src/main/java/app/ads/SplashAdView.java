package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Splash ad through the ad SDK's splash class, which the SDK stand-in of this build lacks: it reports no ad. */
public class SplashAdView extends RewardVideoAd {
    public SplashAdView(String slotKey, String sdkName, int adType) {
        super(slotKey, sdkName, adType);
    }

    @Override
    protected void showAd2(Context context, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout layout) {
        finished = true;
        if (adListener != null) adListener.report(adSource);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void release() {
    }
}
