/*
 * Initializes the Noah SDK with the given app key. Its outer settings provide two OAID callbacks,
 * and both return the OAID from AdSDK's user property at the moment the SDK asks. A global config
 * sets the SDK's debug flag from the app's debug logging. On success the key and SDK version are
 * logged; any exception is caught and logged instead of reaching the caller.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.app.Application;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.helper.Log;
import com.elravo.api.GlobalConfig;
import com.elravo.api.NoahSdk;
import com.elravo.api.NoahSdkConfig;

public class AliSdkInit {

    public static void initAliSdk(Application application, String aliKey) {
        try {
            NoahSdkConfig sdkConfig = new NoahSdkConfig.Builder().setAppKey(aliKey)
                    .setOuterSettings(new NoahSdkConfig.NoahOuterSettings() {
                        @Override
                        public String getOAID() {
                            return AdSDK.instance().getUserProperty().getOaid();
                        }

                        @Override
                        public String getOAID2() {
                            return AdSDK.instance().getUserProperty().getOaid();
                        }
                    }).build();
            GlobalConfig globalConfig = new GlobalConfig.Builder().setDebug(Log.enableDebug).build();
            NoahSdk.init(application, sdkConfig, globalConfig);
            Log.d("adSdk alisdk 初始化成功 {" + aliKey + "} versionis " + NoahSdk.getSdkVersionName());
        } catch (Exception e) {
            Log.d("adSdk 阿里SDK初始化错误", e);
        }
    }
}
