package app.ads;

/** Marks the ad views of the ad code. */
public interface Marker {
}
