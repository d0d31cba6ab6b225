/*
 * Abstract banner type that takes all its behavior from AdBaseView and adds none.
 */
package app.ads;

public abstract class BannerAdView extends AdBaseView {

    public BannerAdView() {
    }

}
