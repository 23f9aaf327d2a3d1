/*
 * Wraps a TT feed ad with CAdDataTTAdNative's behaviour unchanged, since TTFeedAd is a TTNativeAd.
 */
package com.meltezo.adsdkgroup.model;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdDataTTFeed extends CAdDataTTAdNative {

    public CAdDataTTFeed(TTFeedAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }
}
