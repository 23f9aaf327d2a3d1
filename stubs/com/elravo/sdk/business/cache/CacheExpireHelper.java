// Stand-in for the ad mediation SDK's configured cache expiry (none configured).
package com.elravo.sdk.business.cache;

public class CacheExpireHelper {
    public static long resolveExpireTime(String slotKey, int adnId, int createType) { return 0; }
}
