/*
 * Screens are registered with addActivity and closed by exact class with finishActivity or all
 * together with finishAllActivity. All three synchronize on the class, and the list holds weak
 * references so it does not keep a destroyed screen in memory.
 */
package com.ixnerix.model.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixnerix.view.activity.mine.ContactUsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The open screens (weakly held), the customer-service entry and the double-tap guard. */
public class ActivityUtils {
    private static final long CLICK_INTERVAL = 500;
    /**
     * An entry whose activity was collected is dropped only when finishActivity walks past it or
     * finishAllActivity clears the list.
     */
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();
    private static long lastClickTime;

    public static synchronized void addActivity(Activity activity) {
        // The same activity can be added twice; finishActivity removes every matching entry.
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    public static synchronized void finishActivity(Class<?> cls) {
        for (Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null) {
                it.remove();
            } else if (a.getClass() == cls) {
                it.remove();
                // Skips finish for a screen that is already finishing.
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    public static synchronized void finishAllActivity() {
        for (WeakReference<Activity> ref : ACTIVITIES) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        ACTIVITIES.clear();
    }

    /** Opens the customer-service (contact us) page. */
    public static void goKeFu(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ContactUsActivity.class);
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True when the tap may go on: false for a second tap within 500 ms of the last one allowed. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime is monotonic and unaffected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        long d = now - lastClickTime;
        // A blocked tap does not move lastClickTime. For taps at 1000, 1300 and 1600 ms: 1000
        // passes and is stored, 1300 is blocked (d = 300), and 1600 passes (d = 600).
        if (d >= 0 && d < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
