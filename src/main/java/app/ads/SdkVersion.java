package app.ads;

/** Marks the image loading builders of the ad code. */
public interface SdkVersion {
}
