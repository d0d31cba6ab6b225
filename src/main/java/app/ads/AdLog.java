package app.ads;

/** Log of the ad code (same output as Logger). */
public class AdLog {
    public static void log(String msg) {
        Logger.log(msg);
    }
}
