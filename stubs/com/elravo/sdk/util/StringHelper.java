// Stand-in for the ad mediation SDK's string helper.
package com.elravo.sdk.util;

public class StringHelper {
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
}
