// Stand-in for the ad mediation SDK's thread helper: every thread id runs on the main looper.
package com.elravo.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }
    public static void post(int thread, Runnable r) { handler().post(r); }
    public static void postDelayed(int thread, Runnable r, long delay) { handler().postDelayed(r, delay); }
    public static void removeRunnable(Runnable r) { handler().removeCallbacks(r); }
}
