package app.ads;

/** Base settings under the names the request code reads (stored as "base"). */
public class AdResult extends AdInfo2 {
    public String appId;
    public String params;
    public long timestamp;
    public long duration;
    public int limit;
    public int interval;
    public int innerOpen;
    public int innerDelay;
    public int innerClear;
    public int innerRedCount;
}
