/*
 * Sets up the mediation ad SDK with three ad network ids, keeps its user property in step with the
 * app's device and user data, and picks an ad delegate by type. initAdSdk is the entry point: it
 * returns early on two gates, then initialises AdSDK, pushes a UserProperty and registers the
 * network ids. When the TT callback fires, it starts AppLog, MetaSec and DJXHolder. updateUserId
 * and ensureAdSdkIsValid fall back to initAdSdk when the SDK lacks state, so the full init can run
 * more than once.
 */
package com.dalmeza.cloud.bus.ad

import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.helper.Toast
import com.android.base.net.Host
import com.android.base.utils.Str
import com.meltezo.adsdkgroup.AdSDK
import com.meltezo.adsdkgroup.callback.TTInitCallback
import com.meltezo.adsdkgroup.helper.Log
import com.meltezo.adsdkgroup.hit.UserProperty
import com.dalmeza.cloud.bus.ad.type.IAdDelegate
import com.dalmeza.cloud.bus.ad.type.TemplateTypeAd
import com.dalmeza.cloud.bus.ad.type.ad.NativeTypeAd
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.sys.proxy.PrivacyManage
import com.dalmeza.cloud.sys.utils.BuglyUtils

object AdManager {
    // TT 穿山甲
    private val ttAppId: String = if (isTest()) "YOUR_TT_TEST_APP_ID" else {
        // These !! reads run when the object is first touched, so a missing id in BusConfData
        // throws from that first access, not from initAdSdk.
        BusConfData.androidAdIds.ttAppId!!
    }
    // GDT 优量汇
    private val gdtAppId: String = BusConfData.androidAdIds.gdtAppId!!
    // KS 快手
    private val ksAppId: String = BusConfData.androidAdIds.ksAppId!!

    /**
     * Joins the three resolved ids, one per line, as name:value.
     */
    fun adIds() = "ttAppId:${ttAppId}\ngdtAppId:${gdtAppId}\nksAppId:${ksAppId}"
    const val TT_APPID = "YOUR_TT_APP_ID"
    const val GDT_APPID = "YOUR_GDT_APP_ID"
    const val KS_APPID = "YOUR_KS_APP_ID"
    fun initAdSdk() {
        // Either gate skips everything below, including the visitor mode switch.
        if (HMarket.disallowAll() || FunctionSingle.instance.function.useA()) {
            return
        }
        //开启本地广告SDK获取信息
        val b = FunctionSingle.instance.function.useLocalInfo()
        // useLocalInfo true opens visitor mode and false closes it, and this is set before
        // AdSDK.init runs.
        if (b) {
            PrivacyManage.openVistorModel()
        } else {
            PrivacyManage.closeVistorModel()
        }
        // The first SDK call that throws ends the block, so later steps such as setting the GDT
        // and KS ids are skipped; the error is printed and sent to Bugly.
        try {
            val oaid = AppInfoData.oaid
            AdSDK.instance().init(
                BaseApp.instance(),
                BaseApp.instance(),
                UserData.accessKey, PkgModifyManager.strategy().appId(),
                PkgModifyManager.strategy().appChiName(), AppInfoData.tfCheck, true
            )
            AdSDK.instance().setEnableDebug(isTest())
            // Location is passed as [lat, lon], and cold boot is always true here; device ids are
            // set again on the built object below.
            val userProperty = UserProperty.Builder()
                .setAppid(PkgModifyManager.strategy().appId())
                .setOaid(oaid)
                .setIsColdBoot(true)
                .setMac_Address(AppInfoData.mac)
                .setUserid(UserData.userIdLong())
                .setActiveChannel(AppInfoData.channel)
                .setAnonymous(UserData.isAnonymous())
                .setFilterRegion(false)
                .setVestPackge("com.dalmeza.cloud")
                .setProduct(PkgModifyManager.strategy().appEngName())
                .setLocation(
                    arrayOf(
                        AppInfoData.lat,
                        AppInfoData.lon
                    )
                ).build()
            userProperty.imei = AppInfoData.deviceId
            userProperty.androidId = AppInfoData.androidId
            userProperty.mac = AppInfoData.mac
            userProperty.oaid = AppInfoData.oaid
            AdSDK.instance().upDateUserProperty(userProperty)
            // SDK logging follows the locally stored flag, while setEnableDebug above follows
            // isTest.
            Log.enableDebug = LocalSPData.isShowAdLog
            //穿山甲
            AdSDK.instance().setTtAppId(ttAppId, object : TTInitCallback {
                // The follow-up inits run without checking success. AppLog starts before MetaSec,
                // which reads the ids BytedannceManager holds at that moment.
                override fun onTTInitCallback(success: Boolean) {
                    //初始化火山
                    BytedannceManager.initApplog(BaseApp.instance())
                    BytedannceManager.initMetaSec(BaseApp.instance());
                    DJXHolder.init(BaseApp.instance()) {

                    }
                }

                override fun onFailed(message: String) {
                }

            })

            //优量汇
            AdSDK.instance().setGdtAppId(gdtAppId)
            //快手
            AdSDK.instance().setKsAppId(ksAppId)
        } catch (e: Exception) {
            e.printStackTrace()
            BuglyUtils.postCatchedException(RuntimeException("广告sdk初始化错误$e"))
        }
    }

    /**
     * Writes the current device ids and user id straight into the SDK's existing property object
     * without calling upDateUserProperty, and does nothing if no property exists yet.
     */
    fun putAdData() {
        if (AdSDK.instance().getUserProperty() != null) {
            AdSDK.instance().getUserProperty().oaid = AppInfoData.oaid
            AdSDK.instance().getUserProperty().imei = AppInfoData.deviceId
            AdSDK.instance().getUserProperty().androidId = AppInfoData.androidId
            AdSDK.instance().getUserProperty().mac = AppInfoData.mac
            AdSDK.instance().getUserProperty().userid = UserData.userIdLong()
        }
    }

    /**
     * With no property the full init runs, subject to its gates; otherwise only the user id and
     * access key are refreshed. Exceptions are printed and swallowed.
     */
    fun updateUserId() {
        try {
            val userProperty = AdSDK.instance().getUserProperty()
            if (userProperty == null) {
                initAdSdk()
            } else {
                userProperty.userid = UserData.userIdLong()
                AdSDK.instance().upDateUserProperty(userProperty)
                AdSDK.instance().setAccessKey(UserData.accessKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ensureAdSdkIsValid() {
        if (!adSdkIsValid()) {
            com.android.base.helper.Log.meltezo("中台SDK不可用==重新初始化")
            initAdSdk()
        }
    }

    //中台SDK是否可用
    fun adSdkIsValid(): Boolean {
        // Invalid when either the application or the user property is null.
        val app = AdSDK.instance().getApplication()
        val property = AdSDK.instance().getUserProperty()
        if (app == null || property == null) {
            return false
        }
        return true
    }

    /**
     * For an unknown type this shows a toast, reports to Bugly and still returns null, so callers
     * must handle null.
     */
    fun getDelegate(adType: Int): IAdDelegate? {
        val dispatch = dispatch(adType)
        if (null == dispatch) {
            Toast.show("广告播放失败了")
            BuglyUtils.postCatchedException(Throwable("广告配置错误"))
            com.android.base.helper.Log.e("广告配置错误，adType 匹配不上！！！")
        }
        return dispatch
    }

    private fun dispatch(adType: Int): IAdDelegate? {
        // Type 1 gives NativeTypeAd, 3 gives TemplateTypeAd and, for example, 2 gives null; each
        // call creates a new instance.
        return when (adType) {
            1 -> {
                NativeTypeAd()
            }
            3 -> {
                TemplateTypeAd()
            }
            else -> {
                null
            }
        }
    }

    fun isTest(): Boolean {
        // Any environment not equal to production counts as test, so a staging environment returns
        // true.
        return !Str.equals(Host.currentEnv(), "production")
    }

}
