/*
 * Remembers the most recently resumed activity through a weak reference, so holding it never keeps
 * a finished activity alive. init must be called with the Application before
 * getTopActivityInstance can answer anything but null.
 */
package com.meltezo.adsdkgroup.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class AppUtils {
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    /**
     * Tracks the resumed activity of the application.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the reference, so the last activity to resume wins.
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one held, so destroying a
                // background activity leaves the tracked one in place.
                if (topActivity.get() == activity) topActivity.clear();
            }
        });
    }

    /**
     * Null before any resume, after the tracked activity is destroyed, or once the garbage
     * collector has dropped it.
     */
    public static Activity getTopActivityInstance() {
        return topActivity.get();
    }
}
