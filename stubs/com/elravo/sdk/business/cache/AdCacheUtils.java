// Stand-in for the ad mediation SDK's raw ad data helper.
package com.elravo.sdk.business.cache;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;

public class AdCacheUtils {
    public static String getRawData(ITanxFeedAd ad) { return null; }
}
