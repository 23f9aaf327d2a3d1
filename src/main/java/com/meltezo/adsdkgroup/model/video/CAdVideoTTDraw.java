/*
 * Keeps a TT draw feed ad as video data with the base's render type 1 and the base's empty showAd.
 */
package com.meltezo.adsdkgroup.model.video;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdVideoTTDraw extends CAdVideoData<TTDrawFeedAd> {

    public CAdVideoTTDraw(TTDrawFeedAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }
}
