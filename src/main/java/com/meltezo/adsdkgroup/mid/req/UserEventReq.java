/*
 * Immutable bundle of the identity sent with the attribution dispatch: Android id, OAID, package
 * channel, product and user id, all strings fixed at construction. UserProperty keeps the user id
 * as a Long, so a caller must turn it into text first.
 */
package com.meltezo.adsdkgroup.mid.req;

/**
 * Fields of the attribution dispatch request.
 */
public class UserEventReq {
    private final String androidId;
    private final String oaid;
    private final String pkgChannel;
    private final String product;
    private final String userId;

    public UserEventReq(String androidId, String oaid, String pkgChannel, String product, String userId) {
        this.androidId = androidId;
        this.oaid = oaid;
        this.pkgChannel = pkgChannel;
        this.product = product;
        this.userId = userId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPkgChannel() {
        return pkgChannel;
    }

    public String getProduct() {
        return product;
    }

    public String getUserId() {
        return userId;
    }
}
