// Stand-in for the ad mediation SDK's thread helper (same as ThreadUtils).
package com.elravo.sdk.util;

public class ThreadUtil {
    public static void post(int thread, Runnable r) { ThreadUtils.post(thread, r); }
}
