package app.ads;

import java.io.Serializable;

/** A floating (red packet) ad picture and its switch. */
public class AdInfo implements Serializable {
    public boolean enabled;
    public int width;
    public int height;
    public String url;
}
