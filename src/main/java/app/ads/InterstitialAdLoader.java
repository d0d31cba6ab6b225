/*
 * Loads a com.qq.e UnifiedInterstitialAD for the ad flow inherited from RewardVideoAd. showAd2
 * requires an Activity and a unit id from adInfo.iconUrl with spaces removed; otherwise it reports
 * AdConstants2.DEFAULT_TAG to adListener. It then creates the ad, loads it and starts the
 * inherited timeout. Once the SDK receives an ad, adListener gets adView, and the destroy override
 * displays the interstitial unless an exposure has already been recorded. Exposure, click and
 * close callbacks send tracking URLs to MonitorClient and codes 2000, 3000 and 5000 to adView;
 * closing and release() both tear the ad down.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdLoader extends RewardVideoAd {

    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdLoader(String unitId, String provider, int type) {
        super(unitId, provider, type);
    }

    /**
     * Closes and then destroys the SDK ad, and clears the field so later calls skip it.
     */
    private void releaseAd() {
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            ad.close();
            ad.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Tears down the ad before forwarding the event, in the same way as closeAd.
     */
    @Override
    public void onAdEvent(int type, int source) {
        releaseAd();
        adView.onAdEvent(type, source, null);
    }

    @Override
    protected void showAd2(Context ctx, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout container) {
        adInfo.impressionUrls = impressionUrls;
        adInfo.clickUrls = clickUrls;
        // Only an Activity can host the interstitial; any other context is reported as no ad.
        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            String unitId = adInfo.iconUrl.replace(" ", "");
            if (unitId.length() == 0) {
                Log.i("req", "cp->adunitid->none");
                if (adListener != null) adListener.report(AdConstants2.DEFAULT_TAG);
                return;
            }
            startTime = System.currentTimeMillis();
            interstitialAd = new UnifiedInterstitialAD(act, unitId, new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                    try {
                        // skipEnabled is a once-only flag, so the click URLs (code 126) and event
                        // 3000 go out for the first click alone.
                        if (adInfo != null && !adInfo.skipEnabled) {
                            adInfo.skipEnabled = true;
                            MonitorClient.getInstance().showChoices(adView.getContext(), adInfo.clickUrls, 126, "", 1, null);
                            adView.onAdEvent(3000, 1, null);
                        }
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
                }

                @Override
                public void onADClosed() {
                    try {
                        closeAd(5000, 1);
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
                }

                @Override
                public void onADExposure() {
                    try {
                        // fullScreen marks the first exposure, which sends impression URLs with
                        // code 111 and event 2000. destroy() also reads this flag so the ad is not
                        // shown again.
                        if (adInfo != null && !adInfo.fullScreen) {
                            adInfo.fullScreen = true;
                            MonitorClient.getInstance().showChoices(adView.getContext(), adInfo.impressionUrls, 111, "", 1, null);
                            adView.onAdEvent(2000, 1, null);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADReceive() {
                    finished = true;
                    if (adListener != null) {
                        adListener.show(adView, AdConstants2.DEFAULT_TAG);
                    }
                }

                @Override
                public void onNoAD(AdError err) {
                    // A failed load is reported to adListener before the SDK message is logged.
                    finished = true;
                    if (adListener != null) adListener.report(AdConstants2.DEFAULT_TAG);
                    if (err != null) Logger.log("inter:" + err.getErrorMsg());
                }

                @Override
                public void onVideoCached() {
                }
            });
            interstitialAd.loadAD();
            scheduleTimeout();
        } else {
            Log.i("req", "context->not->activity");
            if (adListener != null) adListener.report(AdConstants2.DEFAULT_TAG);
        }
    }

    public void closeAd(int type, int source) {
        releaseAd();
        adView.onAdEvent(type, source, null);
    }

    // Shows the loaded interstitial unless it has already been exposed.
    @Override
    public void destroy() {
        UnifiedInterstitialAD ad = interstitialAd;
        // A null adInfo also lets the ad be shown.
        if (adInfo == null || !adInfo.fullScreen) {
            if (ad != null) {
                ad.show();
            }
        }
    }

    @Override
    public void release() {
        releaseAd();
    }
}
