// Stand-in for the ad mediation SDK's network state helper.
package com.elravo.sdk.util;

public class NetworkUtil {
    public static boolean isWifi() { return false; }
}
