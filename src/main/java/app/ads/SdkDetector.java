package app.ads;

/** Tells which ad SDKs are in the app. */
public class SdkDetector {
    private static final SdkDetector INSTANCE = new SdkDetector();

    public static SdkDetector getInstance() {
        return INSTANCE;
    }

    public Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
