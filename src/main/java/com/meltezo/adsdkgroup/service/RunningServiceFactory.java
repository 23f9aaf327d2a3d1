/*
 * Supplies a RunningService whose single method is implemented by a lambda that looks up the
 * foreground process.
 */
package com.meltezo.adsdkgroup.service;

import android.app.ActivityManager;
import android.content.Context;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.inter.RunningService;

public class RunningServiceFactory {

    /**
     * The foreground process's name, from the running app processes.
     */
    public static RunningService createRunningService() {
        return () -> {
            ActivityManager am = (ActivityManager) AdSDK.instance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            // Walks the process list on each call and answers the first process marked
            // IMPORTANCE_FOREGROUND, or null when none is marked.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return info.processName;
                }
            }
            return null;
        };
    }
}
