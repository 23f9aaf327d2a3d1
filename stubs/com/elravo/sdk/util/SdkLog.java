// Stand-in for the ad mediation SDK's log: writes to android.util.Log.
package com.elravo.sdk.util;

import android.util.Log;

public class SdkLog {
    public static void log(String tag, String... parts) { Log.i(tag, String.join(" ", parts)); }
}
