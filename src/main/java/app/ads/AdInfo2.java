package app.ads;

import java.io.Serializable;

/** Base settings of the ad code as the server sends them. */
public class AdInfo2 implements Serializable {
    public String adId = "";
    public String title;
    public String url;
    public String extra;
    public long expireTime;
    public int showTimes;
    public int clickTimes;
    public int width;
    public int height;
    public int retryCount;
    public int weight;
    public int maxShows;
    public int priority;
}
