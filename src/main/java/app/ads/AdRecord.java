/*
 * Extends AdSlot with the fields of one own ad: texts, single links and link lists for images,
 * clicks, deep links and tracking, plus display state, close action, video settings and the
 * request it came from.
 */
package app.ads;

/** An own ad built from the server's AdItem for display (see AdRequestManager.buildRecord). */
public class AdRecord extends AdSlot {
    public String action;
    public String name;
    public String label;
    public String alias;
    public String desc;
    public String format;
    public String appIcon;
    public String adMark;
    public String adUrl;
    public String cacheDir;
    public String cacheName;
    public String clickUrl;
    public String downloadUrl;
    public String imageUrl;
    public String trackUrl;
    public String[] imageUrls, iconUrls, videoUrls, coverUrls, clickUrls, deeplinkUrls, deeplinkSuccess, deeplinkFail;
    public String[] trackId;
    public String[] reportType;
    public int adType;
    public int state;
    public int displayMode;
    public AdMaterial closeAction;
    public VideoConfig video;
    public AdRequestInfo request;
    /**
     * Starts non-null, so readers can set or read its type without a null check.
     */
    public Material material = new Material();

    /** Cached video file of the ad. */
    public static class Material {
        public String type;
    }
}
