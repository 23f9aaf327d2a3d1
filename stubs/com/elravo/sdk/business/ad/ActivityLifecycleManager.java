// Stand-in for the ad mediation SDK's activity lifecycle registry: keeps what is registered.
package com.elravo.sdk.business.ad;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleManager {
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    private final List<ActivityLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() { return INSTANCE; }
    public void registerCallback(ActivityLifecycleCallback callback) { callbacks.add(callback); }
    public void unregisterCallback(ActivityLifecycleCallback callback) { callbacks.remove(callback); }

    public abstract static class ActivityLifecycleCallback {
        public void onActivityResumed(Activity activity) {}
        public void onActivityDestroyed(Activity activity) {}
    }
}
