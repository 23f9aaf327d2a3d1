/*
 * Holds the device and app identifiers for a lock request, set once in the constructor and read
 * through getters. Every value is stored exactly as passed, except the package list, which is
 * URL-encoded in UTF-8 before it is stored. getPkgs therefore returns the encoded form, not the
 * caller's raw string.
 */
package com.meltezo.adsdkgroup.mid.req;

import com.meltezo.adsdkgroup.helper.Log;
import com.android.base.utils.Str;

import java.net.URLEncoder;

public class AndroidLokReq {
    String product;
    String channel;
    String oaid;
    String imei;
    String androidId;
    String pkgs;
    String userId;
    String mac;
    String appVersion;
    String ua;
    String model;
    public AndroidLokReq(String product, String channel, String oaid,
            String imei, String androidId, String pkgs, String userId, String mac,
                         String appVersion, String ua, String model) {

        this.product = product;
        this.channel = channel;
        this.oaid = oaid;
        this.imei = imei;
        this.androidId = androidId;
        // An empty or null pkgs leaves the field null. If encoding throws, the failure is only
        // logged and the field also stays null. For example, "a,b" is stored as "a%2Cb".
        if(Str.notEmpty(pkgs)) {
            try {
                this.pkgs = URLEncoder.encode(pkgs, "UTF-8");
            } catch (Exception e) {
                Log.d("adSdk encode pkgs " + pkgs + " " + e.getMessage());
            }
        }

        this.userId = userId;
        this.mac = mac;
        this.appVersion = appVersion;
        this.ua = ua;
        this.model = model;
    }

    public String getProduct() {
        return product;
    }

    public String getChannel() {
        return channel;
    }

    public String getOaid() {
        return oaid;
    }

    public String getImei() {
        return imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getPkgs() {
        return pkgs;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUa() {
        return ua;
    }

    public String getModel() {
        return model;
    }
}
