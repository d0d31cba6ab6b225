/*
 * Serializable record of one ad request, with its creative, its tracking URLs and its reporting
 * flags; AdInfoList holds lists of them.
 */
package app.ads;

import java.io.Serializable;

public class AdRequestInfo implements Serializable {
    public String adUnitId;
    /**
     * Starts as an empty string rather than null; AdBaseView.loadAd puts it into the request URL.
     */
    public String adDescription = "";

    public int adType;
    public int width;

    public int height;
    public int timeout;

    public String imageUrl = "";
    public String title = "";
    public String iconUrl = "";
    public boolean showCloseButton;
    public boolean autoClose;
    public int refreshInterval;
    public boolean fullScreen;
    public boolean skipEnabled;

    public String[] impressionUrls;
    public String[] clickUrls;

    public String appId;
    public String appKey;
    public String slotId;
    public String platform;
    public int clickMode;
    public int pauseMode;
    public boolean clickReported;
    public boolean impressionReported;
}
