/*
 * Keeps two lists of the app's activities, both filled by Application lifecycle callbacks: a
 * synchronized list of created activities in insertion order, and a list of the activities
 * currently resumed. attach installs the callbacks at most once. After that, onActivityCreated
 * appends to the first list and onActivityDestroyed removes from it, while resume and pause add to
 * and drop from the second. getTopActivity returns the last-added activity still alive, and
 * hasResumedActivities reports whether any activity is in the foreground.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Ordered by insertion, so the tail is the newest activity that has not been destroyed.
     */
    private List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());
    /**
     * Stays null until register runs, so hasResumedActivities answers false before attach.
     */
    private ArrayList<Activity> resumedActivities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing has been created or every activity was destroyed; after A then B
     * are created and B is destroyed, A is returned.
     */
    public Activity getTopActivity() {
        if (activities != null && !activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Each call registers a new callback object and empties the resumed list; attach is the entry
     * point that limits this to one call.
     */
    public void register(Application application) {
        if (resumedActivities == null) {
            resumedActivities = new ArrayList<Activity>();
        } else {
            resumedActivities.clear();
        }

        ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The only place that adds to this list; onActivityPaused and onActivityDestroyed
                // remove entries.
                if (resumedActivities != null && !resumedActivities.contains(activity)) {
                    resumedActivities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivities != null && resumedActivities.contains(activity)) {
                    resumedActivities.remove(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activities != null && activities.contains(activity)) {
                    removeActivity(activity);
                }
                if (resumedActivities != null && resumedActivities.contains(activity)) {
                    resumedActivities.remove(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // The contains check keeps an activity already added through setCurrentActivity
                // from being listed twice.
                if (activities != null && !activities.contains(activity)) {
                    addActivity(activity);
                }
            }
        };

        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public boolean hasResumedActivities() {
        return resumedActivities != null && resumedActivities.size() > 0;
    }

    private boolean attached;

    /** Registers the lifecycle callbacks once per process. */
    public synchronized void attach(Application application) {
        if (!attached) {
            attached = true;
            register(application);
        }
    }

    /**
     * Adds only if absent and appends rather than moves, so an activity already in the list does
     * not become the top.
     */
    public void setCurrentActivity(Activity activity) {
        if (!activities.contains(activity)) {
            addActivity(activity);
        }
    }
}
