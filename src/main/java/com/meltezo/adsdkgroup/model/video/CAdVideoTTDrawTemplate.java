/*
 * Keeps a TT draw express ad as video data with the base's render type 1; showAd keeps the base's
 * empty body, so nothing plays from here.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdVideoTTDrawTemplate extends CAdVideoData<TTNativeExpressAd> {

    public CAdVideoTTDrawTemplate(Activity activity, TTNativeExpressAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }
}
