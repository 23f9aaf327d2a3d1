/*
 * Wraps a TT draw feed ad with CAdDataTTAdNative's behaviour unchanged; the super call compiles
 * because TTDrawFeedAd is a TTNativeAd.
 */
package com.meltezo.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdDataTTDraw extends CAdDataTTAdNative {

    public CAdDataTTDraw(TTDrawFeedAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }
}
