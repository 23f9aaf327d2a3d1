/*
 * Sends one authorization-error tracking event named "AdData" with ad_action "au_nm_er", carrying
 * the error type's description, token, user id, auth code and message in extend1 to extend5,
 * alongside product, channel, OS and version fields. Properties are chained onto MidHitProperty,
 * then sent with send(true, ...) against the given Application; midErType must be non-null.
 */
package com.meltezo.adsdkgroup;

import android.app.Application;

import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.hit.MidErType;

public class HItPointService {


    /**
     * 上报授权错误打点
     */
    public static void sendAuthEr(Application mActivity, MidErType midErType, String productName,
                                  String ackToken, String userId, String authCode, String appVersion,
                                  String osVersion, String channel, String msg) {
        MidHitProperty properties=MidHitProperty.hit("AdData").put("ad_action", "au_nm_er").put("product", productName).put("os", "android")
                .put("extend1", midErType.getDesc()).put("extend2", ackToken)
                .put("extend3", userId).put("extend4", authCode).put("extend5", msg)
                .put("channel", channel).put("sdk_version", AdSDK.instance().getSdkVersion());
        properties.put("os_version", osVersion);
        properties.put("timestampClient", System.currentTimeMillis());
        properties.put("app_version", appVersion);
        properties.put("sdk_version", AdSDK.instance().getSdkVersion());
        properties.send(true, mActivity);
    }
}
