/*
 * Keeps the application context in one shared instance; getContext returns null until init has
 * run.
 */
package app.ads;

import android.content.Context;

/** Keeps the application context for the ad code. */
public class ApplicationHolder {
    private static final ApplicationHolder INSTANCE = new ApplicationHolder();
    private Context context;

    public static ApplicationHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Storing the application context rather than the one passed in avoids holding an
        // activity.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
