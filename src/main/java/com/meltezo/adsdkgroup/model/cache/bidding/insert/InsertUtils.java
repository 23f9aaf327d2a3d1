package com.meltezo.adsdkgroup.model.cache.bidding.insert;

/**
 * Network of an image/banner/interstitial ad type, by the leading digits of its code.
 */
public class InsertUtils {

    public static boolean isTT(String adType) {
        return adType != null && (adType.startsWith("1002") || adType.startsWith("1017"));
    }

    public static boolean isGDT(String adType) {
        return adType != null && (adType.startsWith("1011") || adType.startsWith("1012"));
    }

    public static boolean isKs(String adType) {
        return adType != null && adType.startsWith("1021");
    }

    public static boolean isBD(String adType) {
        return adType != null && adType.startsWith("1101");
    }
}
