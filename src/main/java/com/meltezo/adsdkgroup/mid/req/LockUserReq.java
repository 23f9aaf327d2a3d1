/*
 * Immutable bundle for the lock and area checks: GPS position, user id, MAC address and package
 * names, each given as a string to the constructor and never changed afterwards.
 */
package com.meltezo.adsdkgroup.mid.req;

/**
 * Fields of the lock and area checks.
 */
public class LockUserReq {
    private final String gps;
    private final String userId;
    private final String mac;
    private final String pkgNames;

    public LockUserReq(String gps, String userId, String mac, String pkgNames) {
        this.gps = gps;
        this.userId = userId;
        this.mac = mac;
        this.pkgNames = pkgNames;
    }

    public String getGps() {
        return gps;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public String getPkgNames() {
        return pkgNames;
    }
}
