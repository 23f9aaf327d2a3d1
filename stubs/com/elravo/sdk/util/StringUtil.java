// Stand-in for the ad mediation SDK's string helper.
package com.elravo.sdk.util;

public class StringUtil {
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
    public static boolean isNotEmpty(String s) { return !isEmpty(s); }
}
