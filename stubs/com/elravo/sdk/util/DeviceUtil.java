// Stand-in for the ad mediation SDK's device id helper: no IMEI is read.
package com.elravo.sdk.util;

import android.content.Context;

public class DeviceUtil {
    public static String getImei(Context context) { return null; }
}
