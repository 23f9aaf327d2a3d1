/*
 * Process-wide singleton reached through instance() that holds the ad group's setup: application,
 * access key, app id, debug flag, user property and per-network app ids. init runs AppUtils and
 * AliSdkInit once and afterwards only replaces stored values. Reward videos go to TTManager when
 * the config's ad type is a TT one; several queries return fixed answers.
 */
package com.meltezo.adsdkgroup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.TTInitCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.mid.MidService;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.model.AdAuthCustomerController;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.sdkinit.AliSdkInit;
import com.meltezo.adsdkgroup.tt.TTManager;
import com.meltezo.adsdkgroup.utils.AppUtils;

/**
 * The ad SDK group's entry: keeps the app's init data, the user property and the network app ids.
 */
public class AdSDK {
    private static final String SDK_VERSION = "1.0.0";
    private static final AdSDK INSTANCE = new AdSDK();
    public static boolean baiduPermis;

    private Application application;
    private String accessKey;
    private int appId;
    private boolean enableDebug;
    private UserProperty userProperty;
    private String ttAppId;
    private String gdtAppId;
    private String ksAppId;

    public static AdSDK instance() {
        return INSTANCE;
    }

    public void init(Application application, Context context, String accessKey, int appId, String appName, boolean tfCheck, boolean enable) {
        // application is null only before the first init, so AppUtils and AliSdkInit run once even
        // if init is called again.
        if (this.application == null) {
            AppUtils.init(application);
            AliSdkInit.initAliSdk(application, String.valueOf(appId));
        }
        this.application = application;
        this.accessKey = accessKey;
        this.appId = appId;
    }

    public Application getApplication() {
        return application;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public int getAppId() {
        return appId;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public void setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    /**
     * Returns a constant, so callers branching on it always take the false path.
     */
    public boolean isHp() {
        return false;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void upDateUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    public AdAuthCustomerController getAdAuthCustomerController() {
        // Null until upDateUserProperty supplies a property; otherwise a new controller is built
        // on each call.
        return userProperty == null ? null : new AdAuthCustomerController(userProperty);
    }

    public void setTtAppId(String ttAppId, TTInitCallback callback) {
        this.ttAppId = ttAppId;
        // The callback fires at once with true, on the caller's thread, after only storing the id.
        callback.onTTInitCallback(true);
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    /**
     * Constant: exposure is reported as allowed on every call.
     */
    public boolean isCanExposure() {
        return true;
    }

    public boolean isShowRewardTip() {
        return false;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Loads a reward video for a config whose ad id is already chosen; only Pangle serves them.
     */
    public void loadRewardVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        // The int ad type is turned into a string for AdSdkUtils.isTT; any other type reaches
        // onAdFail with a message naming it.
        if (AdSdkUtils.isTT("" + config.getAdType())) {
            TTManager.getInstance().loadRewardVideoAd(config, callBack);
        } else {
            callBack.onAdFail("no reward video network for adType " + config.getAdType());
        }
    }

    /**
     * Reports that the OAID could not be read.
     */
    public static void oalose() {
        // Sends an AppData hit tagged ad_action oa_lose, with the product value held by
        // MidService.
        MidHitProperty.hit("AppData").put("ad_action", "oa_lose")
                .put("product", MidService.getInstance().product).send();
    }
}
