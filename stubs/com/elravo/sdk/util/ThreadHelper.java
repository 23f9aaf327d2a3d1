// Stand-in for the ad mediation SDK's thread helper (same as ThreadUtils).
package com.elravo.sdk.util;

public class ThreadHelper {
    public static void post(int thread, Runnable r) { ThreadUtils.post(thread, r); }
    public static void postDelayed(int thread, Runnable r, long delay) { ThreadUtils.postDelayed(thread, r, delay); }
    public static void removeRunnable(Runnable r) { ThreadUtils.removeRunnable(r); }
}
