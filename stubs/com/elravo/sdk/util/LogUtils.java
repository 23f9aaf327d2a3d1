// Stand-in for the ad mediation SDK's event log: writes to android.util.Log.
package com.elravo.sdk.util;

import android.util.Log;

public class LogUtils {
    public static void logAd(String tag, String slotKey, String... lines) { Log.i(tag, slotKey + " " + String.join(" ", lines)); }
    public static void logEvent(String tag, String... parts) { Log.i(tag, String.join(" ", parts)); }
    public static void logSimple(String tag, String... parts) { Log.i(tag, String.join(" ", parts)); }
}
