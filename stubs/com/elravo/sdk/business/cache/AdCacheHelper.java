// Stand-in for the ad mediation SDK's ad cache key helper.
package com.elravo.sdk.business.cache;

public class AdCacheHelper {
    public static String getAdKey(Object ad) { return null; }
}
