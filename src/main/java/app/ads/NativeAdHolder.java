/*
 * Loads a native express ad through the com.qq.e SDK into the container supplied by the
 * RewardVideoAd base class. It turns the SDK callbacks into container events and listener reports.
 * showAd2 stores the tracking URLs, requires an Activity and an ad unit id, then starts a load
 * with a timeout, and onADLoaded keeps the returned views. destroy then wraps those views in an
 * AdCarousel, attaches it to the container and renders the current view. Closing, an exhausted
 * carousel and onAdEvent all call releaseViews before dispatching an event. Exposure and click
 * reports are each sent only once, guarded by adInfo flags.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdHolder extends RewardVideoAd {
    /**
     * Views from onADLoaded; while this is null, destroy does nothing.
     */
    private List<NativeExpressADView> adViews;
    /**
     * Built lazily in destroy; releaseViews destroys and nulls it, so the next destroy builds a
     * new one.
     */
    private AdCarousel adCarousel;
    private NativeExpressAD expressAd;

    public NativeAdHolder(String classId, String packageName, int time) {
        super(classId, packageName, time);
    }

    /**
     * Destroys the carousel and removes the base class's image view from the container; once both
     * are null, further calls do nothing.
     */
    private void releaseViews() {
        if (adCarousel != null) {
            adCarousel.destroyAds();
            adCarousel = null;
        }
        if (adContainer != null && imageView != null) {
            adContainer.removeView(imageView);
            imageView = null;
        }
    }

    @Override
    public void onAdEvent(int event, int code) {
        // Views are torn down before the event reaches the container, so the container's handlers
        // see the ad already gone.
        releaseViews();
        adContainer.dispatchEvent(event, code,null);
    }

    @Override
    protected void showAd2(Context context, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout container) {
        adInfo.impressionUrls = impressionUrls;
        adInfo.clickUrls = clickUrls;
        if(context instanceof Activity) {
            // The ad unit id comes from adInfo.iconUrl with all spaces removed; a value made only
            // of spaces counts as missing and is reported instead of loaded.
            String idNative = adInfo.iconUrl.replace(" ","");
            if (idNative.length() == 0) {
                Log.i("req", "native->adunitid->none");
                if (adListener != null) {
                    adListener.report(AdSource.NATIVE_EXPRESS);
                }
                return;
            }
            startTime = System.currentTimeMillis();
            // Full width, with the height chosen by the SDK.
            ADSize ad = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            expressAd = new NativeExpressAD(context, ad, idNative, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // finished is set here and in onNoAD, so it becomes true whichever way the
                    // request is answered.
                    finished = true;
                    adViews = list;
                    if (adListener != null) {
                        adListener.show(adContainer, AdSource.NATIVE_EXPRESS);
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    try {
                        AdLog.log("native-onRenderFail:" + adView.getBoundData().getDesc());
                        if (adCarousel != null) {
                            // While the carousel's countdown is running, the next view is tried.
                            // Once it is done, the views are released and event 5000 is dispatched
                            // with code 0. Without a carousel, the failure is only logged.
                            if (!adCarousel.isCountdownDone()) {
                                adCarousel.showNext();
                            } else {
                                reportEvent(5000, 0);
                            }
                        }
                    } catch (Exception e) {
                        AdLog.log(e.getMessage());
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                    view.setTag(true);
                    // A 30 dp square close button is added only when adInfo.width is 0.
                    if (adInfo != null && adInfo.width == 0) {
                        addCloseButton(adContainer, false, AppUtils2.getInstance().dipToPixels(30, adContainer.getContext()), AppUtils2.getInstance().dipToPixels(30, adContainer.getContext()));
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView view) {
                    try {
                        // adInfo.fullScreen acts as a once-only guard. The first exposure sends
                        // the impression URLs and dispatches event 2000 with code 1; later
                        // exposures do nothing.
                        if (adInfo != null && !adInfo.fullScreen) {
                            adInfo.fullScreen = true;
                            MonitorClient.getInstance().showChoices(adContainer.getContext(), adInfo.impressionUrls, 111, "", 1, null);
                            adContainer.dispatchEvent(2000, 1,null);
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onADClicked(NativeExpressADView view) {
                    try {
                        // skipEnabled guards the click the same way. The first click sends the
                        // click URLs, stores "jump" as true through AdManager and dispatches event
                        // 3000 with code 1.
                        if (adInfo != null && !adInfo.skipEnabled) {
                            adInfo.skipEnabled = true;
                            MonitorClient.getInstance().showChoices(adContainer.getContext(), adInfo.clickUrls, 126, "", 1, null);
                            AdManager.getInstance().put(adContainer.getContext(), "jump", true);
                            adContainer.dispatchEvent(3000, 1,null);
                        }
                    } catch (Exception e) {
                        AdLog.log(e.getMessage());
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    try {
                        // Closing sends event 5000 with code 1, which differs from the code 0 used
                        // when the carousel runs out after render failures.
                        reportEvent(5000, 1);
                    } catch (Exception e) {
                        AdLog.log(e.getMessage());
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView view) {
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView view) {
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView view) {
                }

                @Override
                public void onNoAD(AdError adError) {
                    try {
                        finished = true;
                        if (adError != null) {
                            AdLog.log("native-onNoAD:" + adError.getErrorMsg());
                        }
                        if (adListener != null) {
                            adListener.report(AdSource.NATIVE_EXPRESS);
                        }
                    } catch (Exception e) {
                        AdLog.log(e.getMessage());
                    }
                }
            });
            expressAd.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());

            expressAd.setVideoPlayPolicy(1);
            expressAd.loadAD(adInfo.timeout);
            scheduleTimeout();
        }else{
            // A context that is not an Activity is reported as a failure, and no request is made.
            Log.i("req","context->not->activity");
            if (adListener != null) {
                adListener.report(AdSource.NATIVE_EXPRESS);
            }
        }
    }

    /**
     * Releases the views first, then dispatches the event with a null extra argument.
     */
    public void reportEvent(int event,int code){
        releaseViews();
        adContainer.dispatchEvent(event, code,null);
    }

    @Override
    public void destroy() {
        // Builds the carousel only once per set of loaded views, using contextRef and
        // adInfo.autoClose, and renders its current view on every call.
        if (adViews != null) {
            if (adCarousel == null) {
                adCarousel = new AdCarousel(contextRef.get(), adInfo.autoClose);
                adCarousel.setAdView(adViews);
            }
            // The getParent check keeps the carousel from being added twice, since adding a view
            // that already has a parent throws IllegalStateException.
            if (adContainer != null && adCarousel.getParent() == null) {
                adContainer.addView(adCarousel);
            }
            adCarousel.renderCurrent();
        }
    }

    @Override
    public void release() {
        // Only tears down the views; no event is dispatched.
        releaseViews();
    }
}
