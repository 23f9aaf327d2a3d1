/*
 * Looks up a process name by pid among the running app processes that ActivityManager reports.
 */
package com.android.base.helper;

import android.app.ActivityManager;
import android.content.Context;

public class HProcess {

    /**
     * Null when no running process has the pid.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Linear scan that stops at the first process with a matching pid.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }
}
