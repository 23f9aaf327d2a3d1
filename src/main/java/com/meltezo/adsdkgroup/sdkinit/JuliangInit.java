/*
 * Initializes ByteDance's AppLog attribution SDK with the given app id and the user's active
 * channel. Auto-tracking and logging are off, uploads are encrypted and compressed, and OAID,
 * Android ID and IMEI collection are on. BDConvert is attached to the AppLog instance before
 * AppLog.init runs, then an AppData hit records the app id. Nothing is caught here, so an init
 * failure reaches the caller.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.app.Application;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.MidHitActions;
import com.meltezo.adsdkgroup.mid.MidService;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;

public class JuliangInit {


    public static void initJl(Application application, String appSid) {
        InitConfig config = new InitConfig(appSid, AdSDK.instance().getUserProperty().getActiveChannel());
        config.setUriConfig(0);
        config.setAutoTrackEnabled(false);
        config.setLogEnable(false);
        AppLog.setEncryptAndCompress(true);
        config.setEnablePlay(true);
        config.setOaidEnabled(true);
        config.setAndroidIdEnabled(true);
        config.setImeiEnable(true);
        BDConvert.getInstance().init(application, AppLog.getInstance());
        AppLog.init(application, config);
        MidHitProperty.hit("AppData").put("ad_action", MidHitActions.tt_gy)
                .put("product", MidService.getInstance().product)
                .put("extend1", appSid)
                .send();
        Log.d("adSdk 穿山甲归因sdk 初始化完成 "+appSid);
    }
}
