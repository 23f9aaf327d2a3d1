// Stand-in for the ad mediation SDK's user id helper: no user id.
package com.elravo.sdk.util;

public class DeviceUtils {
    public static String getUserId() { return ""; }
}
