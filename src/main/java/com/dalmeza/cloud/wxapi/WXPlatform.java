/*
 * Lazy singleton around one WeChat API object, created and registered with the app id on the first
 * instance() call. wxLogin and WXEntryActivity both reach the SDK through that object, so
 * instance() must run before either.
 */
package com.dalmeza.cloud.wxapi;

import com.android.base.application.BaseApp;
import com.android.base.application.PkgModifyManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPlatform {

    private static WXPlatform instance;
    /**
     * Static and null-checked in the constructor, so it is created and registered only once.
     */
    private static IWXAPI     wxApi;

    public static final String APP_ID      = PkgModifyManager.strategy().wxPlatformAppId();
    /**
     * Application id plus ".wx.login", e.g. com.example gives com.example.wx.login.
     */
    public static final String STATE_LOGIN = BaseApp.instance().getApplicationId() + ".wx.login";

    private WXPlatform() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(BaseApp.instance(), APP_ID, true);
            wxApi.registerApp(APP_ID);
        }
    }

    public static WXPlatform instance() {
        if (null == instance) {
            instance = new WXPlatform();
        }
        return instance;
    }

    public IWXAPI wxApi() {
        return wxApi;
    }

    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Lets a response handler tell this login request apart from others.
        req.state = STATE_LOGIN;
        wxApi.sendReq(req);
    }
}
