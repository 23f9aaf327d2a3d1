// Stand-in for the ad mediation SDK's logger: writes to android.util.Log.
package com.elravo.sdk.util;

import android.util.Log;

public class SdkLogger {
    public static void log(String tag, String... parts) { Log.i(tag, String.join(" ", parts)); }
}
