package app.ads;

/** Extra settings of an image load. */
public class LoadSettings {
}
