/*
 * Starts the sigmob WindAds SDK with the given app id and key. Its controller permits Android ID
 * use and answers IMEI, Android ID and OAID queries from AdSDK's user property each time the SDK
 * asks. The SDK version is logged after start; any exception is caught and only its message is
 * logged.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.app.Application;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.helper.Log;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

public class SegmobInit {


    public static void initSeg(Application application, String appId, String appKey) {
        try {
            WindAds ads = WindAds.sharedAds();
            WindAdOptions options = new WindAdOptions(appId, appKey);
            options.setCustomController(new WindCustomController() {
                @Override
                public String getDevImei() {
                    return AdSDK.instance().getUserProperty().getImei();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    // Because this always returns true, the SDK may query getAndroidId below.
                    return true;
                }

                @Override
                public String getAndroidId() {
                    return AdSDK.instance().getUserProperty().getAndroidId();
                }

                @Override
                public String getDevOaid() {
                    return AdSDK.instance().getUserProperty().getOaid();
                }
            });
            ads.startWithOptions(application, options);
            Log.d("adSdk sigmob 版本号为 " + WindAds.getVersion());
        } catch (Exception e) {
            Log.d("adSdk baidu init error ", e.getMessage());
        }
    }

}
