package app.ads;

import java.io.Serializable;

/** Show limits of the ad code. */
public class CacheOptions implements Serializable {
    public int limit;
    public int interval;
    public long duration;
    public int count;
    public boolean enabled;
}
