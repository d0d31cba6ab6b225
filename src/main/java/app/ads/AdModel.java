package app.ads;

/** Marks the ad models parsed from the ad server's answer. */
public interface AdModel {
}
