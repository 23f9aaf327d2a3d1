// Stand-in for the ad mediation SDK's run log: formats to android.util.Log.
package com.elravo.logger.util;

import android.util.Log;

public class RunLog {
    public static void i(String tag, String format, Object... args) { Log.i(tag, text(format, args)); }
    public static void d(String tag, String format, Object... args) { Log.d(tag, text(format, args)); }
    public static void w(String tag, String format, Object... args) { Log.w(tag, text(format, args)); }
    public static void e(String tag, String format, Object... args) { Log.e(tag, text(format, args)); }
    public static void e(String tag, String message, Throwable t) { Log.e(tag, message, t); }

    private static String text(String format, Object... args) {
        try {
            return String.format(String.valueOf(format), args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
