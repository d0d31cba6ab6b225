package app.ads;

/** Splash ad through the ad SDK's splash class, which the SDK stand-in of this build lacks: like RewardVideoAdapter, it reports no ad. */
public class SplashAdView extends RewardVideoAdapter {
    public SplashAdView(String slotKey, String sdkName, int adType) {
        super(slotKey, sdkName, adType);
    }
}
