/*
 * Reports app events by building an "AppData" hit through MidHitProperty, tagging it with an
 * action string from MidHitActions and the product from the MidService singleton, then sending it.
 * Loading, login and home-page reports go out at most once per process, guarded by static flags
 * that nothing here resets; the other methods send on every call. Methods taking a nullable result
 * pick between two payload shapes: the result's values in extend fields, or only the message in
 * extend6.
 */
package com.meltezo.adsdkgroup.mid;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.mid.hit.MidHitProperty;
import com.meltezo.adsdkgroup.mid.rsp.AreaResult;

/**
 * 日志上报
 */
public class MidHitService {

    // loading上报过一次，就不在报了
    private static boolean isLodUp = false;
    // wxLogin上报过一次，就不在报了
    private static boolean isWxLoginUp = false;
    // AppHome上报过一次，就不在报了
    private static boolean isAppHomeUp = false;


    /**
     * 启动app上传一次
     */
    public static void hitLoading() {
        // The flag is set only after send is called and is never cleared, so every later call in
        // the same process reports nothing.
        if (!isLodUp) {
            MidHitProperty.hit("AppData")
                    .put("ad_action", MidHitActions.loadAct)
                    .put("product",MidService.getInstance().product)
                    .send();
            isLodUp = true;
        }
    }

    /**
     * 登录成功时上传一次
     *
     * @param msg 备注
     */
    public static void hitWxLogin(String msg) {
        // Once the first login is reported, a later call's msg is dropped even if it differs from
        // the first.
        if (!isWxLoginUp) {
            MidHitProperty.hit("AppData")
                    .put("ad_action", MidHitActions.wxLogin)
                    .put("ad_page", msg)
                    .put("product",MidService.getInstance().product)
                    .send();
            isWxLoginUp = true;

        }
    }

    /**
     * 首页首次展示上传一次
     */
    public static void hitHomePage() {
        // Like loading, only the first home-page display is reported; later displays are silent.
        if (!isAppHomeUp) {
            MidHitProperty.hit("AppData")
                    .put("ad_action", MidHitActions.appHome)
                    .put("product",MidService.getInstance().product)
                    .send();
            isAppHomeUp = true;
        }
    }

    /**
     * 锁区结果
     *
     * @param locked 成功
     * @param msg    失败msg
     */
    public static void hitLockUs(Boolean locked, String msg) {
        MidHitProperty midHitProperty = MidHitProperty.hit("AppData")
                .put("ad_action", MidHitActions.lockUser);

        // A non-null locked, whether true or false, is sent in extend1 and msg is dropped; null
        // means no result, so msg goes in extend6 instead.
        if (locked != null) {
            midHitProperty.put("product",MidService.getInstance().product)
                    .put("extend1", locked)
                    .send();
        } else {
            midHitProperty.put("product",MidService.getInstance().product)
                    .put("extend6", msg)
                    .send();
        }
    }


    /**
     * 展示框应用
     */
    public static void sendShowNotfy(boolean isTanchu, boolean isNotfyQuanxian, String msg) {
        MidHitProperty midHitProperty = MidHitProperty.hit("AppData")
                .put("ad_action", MidHitActions.show_notfy);
        // Both booleans are sent on every call, so each show_notfy hit carries extend1 and
        // extend2, with msg in extend3.
        midHitProperty.put("product",MidService.getInstance().product)
                .put("extend1", isTanchu)
                .put("extend2", isNotfyQuanxian)
                .put("extend3", msg)
                .send();
    }

    /**
     * 锁区结果
     *
     * @param locked 成功
     * @param msg    失败msg
     */
    public static void hitLockNewUs(Boolean locked, Boolean isShowNofy, String msg) {
        MidHitProperty midHitProperty = MidHitProperty.hit("AppData")
                .put("ad_action", MidHitActions.lockUserNew);

        // Unlike hitLockUs, the non-null branch also carries isShowNofy and msg; when locked is
        // null, isShowNofy is not sent at all.
        if (locked != null) {
            midHitProperty.put("product",MidService.getInstance().product)
                    .put("extend1", locked)
                    .put("extend2", isShowNofy)
                    .put("extend3", msg)
                    .send();
        } else {
            midHitProperty.put("product",MidService.getInstance().product)
                    .put("extend6", msg)
                    .send();
        }
    }

    /**
     * 受限区结果
     */
    public static void hitAreaUs(AreaResult areaResult, String msg) {
        MidHitProperty midHitProperty = MidHitProperty.hit("AppData")
                .put("ad_action", MidHitActions.areaUs);

        // Example: a non-null result fills extend1 to extend4 with city, limit area, ocpc and
        // province and ignores msg; a null result sends only msg in extend6.
        if (areaResult != null) {
            midHitProperty.put("product",MidService.getInstance().product)
                    .put("extend1", areaResult.getCity())
                    .put("extend2", areaResult.getLimitArea())
                    .put("extend3",  areaResult.getOcpc())
                    .put("extend4",  areaResult.getProvince())
                    .send();
        } else {
            midHitProperty.put("product",MidService.getInstance().product)
                    .put("extend6", msg)
                    .send();
        }
    }


    /**
     * 归因上报
     */
    public static void hitGuidspUs(String sucMsg, String  failMsg) {
        MidHitProperty midHitProperty = MidHitProperty.hit("AppData")
                .put("ad_action", MidHitActions.gui_dsp);

        // The user id is read from AdSDK each time this runs, so it reflects the user property at
        // the moment of the call.
        midHitProperty.put("product",MidService.getInstance().product)
                .put("extend1", sucMsg)
                .put("userId", AdSDK.instance().getUserProperty().getUserid())
                .put("extend2",  failMsg)
                .send();
    }

    /**
     * 归因上报
     */
    public static void hitGuidspRstUs(String sucMsg, String  failMsg) {
        // Same payload as hitGuidspUs; only the ad_action value differs, which is what separates
        // the two reports on the receiving side.
        MidHitProperty midHitProperty = MidHitProperty.hit("AppData")
                .put("ad_action", MidHitActions.gui_dspRst);

        midHitProperty.put("product",MidService.getInstance().product)
                .put("extend1", sucMsg)
                .put("userId", AdSDK.instance().getUserProperty().getUserid())
                .put("extend2",  failMsg)
                .send();
    }

}
