package app.ads;

import android.graphics.Bitmap;

/** One ad creative as the views, players and download code read it. */
public class AdSlot {
    public String adId;
    public String adType;
    public String title;
    public String description;
    public String slot;
    public String webUrl;
    public String deepLink;
    public String apkUrl;
    public String packageName;
    public String trackingData;
    public String[] reportUrls;
    public int type;
    public int extra;
    public int position;
    public transient Bitmap bitmap;
    public VideoConfig config;
    public VideoConfig videoConfig;
    public Info info = new Info();
    public Info options = new Info();
    public Info requestInfo = new Info();

    /** Display options of the slot and the once-only click guard. */
    public static class Info {
        public int type;
        public int flag;
        public boolean skipEnabled;
    }
}
