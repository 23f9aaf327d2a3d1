/*
 * Treats a TT draw express ad exactly as CAdDataTTTemplate does: same listener, render type,
 * container render, interstitial show and destroy.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdDataTTDrawTemplate extends CAdDataTTTemplate {

    public CAdDataTTDrawTemplate(Activity activity, TTNativeExpressAd ad, BaseAdRequestConfig config) {
        super(activity, ad, config);
    }
}
