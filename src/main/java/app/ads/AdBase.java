package app.ads;

/** A third ad source shown by AdView (none is configured in this build). */
public interface AdBase {
    void destroy();
}
