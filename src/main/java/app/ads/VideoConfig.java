/*
 * Holds one video ad's settings in public mutable fields with no methods: media and cover
 * addresses, three int settings, tracking-url arrays and StringBundle arrays; it declares
 * Serializable.
 */
package app.ads;

import java.io.Serializable;

/** Video part of an ad: media, covers and tracking urls. */
public class VideoConfig implements Serializable {
    public String title;
    public String url, cover, startCover, frontCover, overCover, endCard;
    public String videoUrl, coverUrl, frontUrl;
    public int countdownTime, style, fit;
    public String[] startCoverUrls, frontCoverUrls, overCoverUrls, endCardUrls, extraUrls;
    public String[] showUrls, canplayUrls, errorUrls, muteUrls, unmuteUrls;
    public StringBundle[] frames;
    public StringBundle[] stringBundles;
}
