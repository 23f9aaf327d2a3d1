/*
 * Initializes the Baidu ad SDK for the given app sid, then sets device-ID read permission from
 * AdSDK.baiduPermis. Exceptions are caught and only their message is logged.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.app.Application;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.helper.Log;

public class BaiduSdkInit {

    public static void initBaidu(Application application, String appSid) {
        try {
            BDAdConfig.Builder builder = new BDAdConfig.Builder()
                    .setAppsid(appSid)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build());
            // HTTPS is turned off only while debug logging is enabled; otherwise the builder's
            // default stays.
            if (Log.enableDebug) {
                builder.setHttps(false);
            }
            BDAdConfig bdAdConfig = builder.build(application);
            bdAdConfig.init();
            // This runs only when init returned without throwing, since an exception jumps
            // straight to the catch.
            MobadsPermissionSettings.setPermissionReadDeviceID(AdSDK.baiduPermis);
        } catch (Exception e) {
            Log.d("adSdk baidu init error ", e.getMessage());
        }
    }

}
