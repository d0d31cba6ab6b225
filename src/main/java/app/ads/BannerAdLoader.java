/*
 * Loads a single com.qq.e UnifiedBannerView into the ad container inherited from RewardVideoAd.
 * showAd2 requires an Activity and a unit id taken from adInfo.iconUrl with spaces removed; if
 * either is missing, it reports AdConstants2.DEFAULT_TAG to adListener. Otherwise it builds the
 * banner with a listener, sizes it and starts both the load and the inherited timeout. When the
 * SDK delivers an ad, adListener receives adView, and the destroy override then attaches the
 * banner. Exposure, click and close callbacks send tracking URLs to MonitorClient and event codes
 * 2000, 3000 and 5000 to adView.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdLoader extends RewardVideoAd {

    /**
     * Current SDK banner. showAd2 destroys any previous one through releaseBanner before creating
     * the next, and the field is null after a release.
     */
    private UnifiedBannerView bannerView;
    private FrameLayout.LayoutParams bannerLayoutParams;

    public BannerAdLoader(String unitId, String provider, int type) {
        super(unitId, provider, type);
    }

    /**
     * Sizes the banner to the full display width with a 6.4:1 aspect. On a display 1080 px wide,
     * the height is Math.round(1080 / 6.4) = Math.round(168.75) = 169.
     */
    private FrameLayout.LayoutParams createLayoutParams(Activity act) {
        Point p = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(p);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(p.x, Math.round(p.x / 6.4f));
        return lp;
    }

    /**
     * Tears down both the SDK banner and the inherited imageView held in adView. Both fields are
     * nulled, so a repeated call does nothing.
     */
    private void releaseBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (adView != null && imageView != null) {
            adView.removeView(imageView);
            imageView = null;
        }
    }

    @Override
    public void onAdEvent(int type, int phase) {
        releaseBanner();
        adView.onAdEvent(type, phase, null);
    }

    @Override
    protected void showAd2(final Context ctx, String[] impressionUrls, String[] clickUrls, int timeout,
                           RelativeLayout container) {
        adInfo.impressionUrls = impressionUrls;
        adInfo.clickUrls = clickUrls;
        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            // The SDK unit id comes from adInfo.iconUrl with every space removed. An id that is
            // empty after stripping counts as no ad and is reported at once.
            String unitId = adInfo.iconUrl.replace(" ", "");
            if (unitId.length() == 0) {
                Log.i("req", "hf->adunitid->none");
                if (adListener != null) {
                    adListener.report(AdConstants2.DEFAULT_TAG);
                }
                return;
            }
            startTime = System.currentTimeMillis();
            releaseBanner();
            bannerView = new UnifiedBannerView(act, unitId, new UnifiedBannerADListener() {
                @Override
                public void onADClicked() {
                    try {
                        // adInfo.skipEnabled serves as a once-only flag. Only the first click
                        // sends the click URLs with code 126, stores "jump" in AdManager and fires
                        // event 3000.
                        if (adInfo != null && !adInfo.skipEnabled) {
                            adInfo.skipEnabled = true;
                            MonitorClient.getInstance()
                                    .showChoices(adView.getContext(), adInfo.clickUrls, 126, "", 1, null);
                            AdManager.getInstance().put(contextRef.get(), "jump", Boolean.valueOf(true));
                            adView.onAdEvent(3000, 1, null);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onADCloseOverlay() {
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
                        // adInfo.fullScreen is the once-only flag for exposure. Only the first
                        // exposure sends impression URLs with code 111 and fires event 2000; when
                        // adInfo.width is 0, it also adds a 30 dp close button.
                        if (adInfo != null && !adInfo.fullScreen) {
                            adInfo.fullScreen = true;
                            if (adInfo != null && adInfo.width == 0) {
                                addCloseButton(adView, false,
                                        AppUtils2.getInstance().dipToPixels(30, adView.getContext()),
                                        AppUtils2.getInstance().dipToPixels(30, adView.getContext()));
                            }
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
                public void onADOpenOverlay() {
                }

                @Override
                public void onADReceive() {
                    finished = true;
                    try {
                        if (adListener != null) {
                            adListener.show(adView, AdConstants2.DEFAULT_TAG);
                        }
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
                }

                @Override
                public void onNoAD(AdError err) {
                    finished = true;
                    if (err != null) {
                        Logger.log("" + err.getErrorMsg());
                    }
                    if (adListener != null) {
                        adListener.report(AdConstants2.DEFAULT_TAG);
                    }
                }
            });
            // Layout params and the refresh value are set before loadAD, so they are in place by
            // the time the SDK reports the ad and destroy() attaches the banner.
            bannerLayoutParams = createLayoutParams(act);
            bannerView.setRefresh(0);
            bannerView.loadAD();
            scheduleTimeout();
        } else {
            Log.i("req", "context->not->activity");
            if (adListener != null) {
                adListener.report(AdConstants2.DEFAULT_TAG);
            }
        }
    }

    public void closeAd(int type, int phase) {
        releaseBanner();
        adView.onAdEvent(type, phase, null);
    }

    // Attaches the loaded banner to the ad container if it is not attached yet.
    @Override
    public void destroy() {
        UnifiedBannerView banner = this.bannerView;
        FrameLayout.LayoutParams lp = this.bannerLayoutParams;
        if (banner != null && lp != null && banner.getParent() == null) {
            adView.addView(this.bannerView, lp);
        }
    }

    @Override
    public void release() {
    }
}
