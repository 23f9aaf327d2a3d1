/*
 * Starts the AppLog analytics SDK and the MetaSec SDK under one app id and sends scene reports.
 * initApplog registers an observer whose id callbacks store the device and install ids here, pass
 * them to the MetaSec manager and send an init report. initMetaSec builds its config from whatever
 * ids are stored when it is called, so ids that arrive later reach MetaSec only through
 * onAppLogIds. reportHttp reports the scene to MetaSec and may then send the device id and type to
 * the backend.
 */
package com.dalmeza.cloud.bus.ad

import android.content.Context
import android.text.TextUtils
import com.android.base.helper.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManager
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.net.remote.base.EmptyObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderApp
import org.json.JSONObject

object BytedannceManager {
    /**
     * Shared by AppLog and MetaSec, and MSManagerUtils.get looks up the manager by it.
     */
    const val appID = "YOUR_METASEC_APP_ID"//火山设置 的 APPID
    const val licenseStr =
        "YOUR_METASEC_LICENSE"
    const val TAG = "【火山防作弊】="

    fun initApplog(context: Context?) {
        try {
            val config = InitConfig(appID, AppInfoData.oldChannel)
            config.setUriConfig(0)
            // This logger discards all AppLog output.
            config.setLogger { s, throwable -> }
            config.setAutoStart(true)
            // A null context throws here and lands in the catch below, so no observer gets added.
            AppLog.init(context!!, config)
            AppLog.addDataObserver(object : IDataObserver {
                override fun onIdLoaded(bdDeviceId: String, installId: String, sessionId: String) {
                    // Both id callbacks go through onAppLogIds, which ignores an empty device id.
                    onAppLogIds(bdDeviceId, installId)
                }

                // The device id comes from s1 and the install id from s3; the other parameters are
                // ignored.
                override fun onRemoteIdGet(
                    b: Boolean,
                    s: String?,
                    s1: String,
                    s2: String,
                    s3: String,
                    s4: String,
                    s5: String
                ) {
                    onAppLogIds(s1, s3)
                }

                // Config, AB and vid callbacks are left unused.
                override fun onRemoteConfigGet(b: Boolean, jsonObject: JSONObject?) {

                }

                override fun onRemoteAbConfigGet(b: Boolean, jsonObject: JSONObject) {

                }

                override fun onAbVidsChange(s: String, s1: String) {

                }
            })
            Log.meltezo(TAG, "初始化火山")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.meltezo(TAG, "异常==${e.localizedMessage}")

        }

    }

    /**
     * Stays empty until the first AppLog id callback; initMetaSec takes these values as they are
     * at its call.
     */
    var mInstallID: String = ""
    /**
     * This fixed session id goes to MetaSec, and this object never reassigns it.
     */
    var sessionID: String = "88888888888"
    var mDeviceID: String = ""

    fun initMetaSec(context: Context?) {
        try {
            val builder = MSConfig.Builder(appID, licenseStr)
            val configSdk = builder
                .setBDDeviceID(mDeviceID)
                .setClientType(1)
                .setChannel(AppInfoData.oldChannel)
                .setSecssionID(sessionID)
                .setInstallID(mInstallID)
                .build()
            // Any exception while building the config or during init is printed and swallowed.
            MSManagerUtils.init(context, configSdk)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both ids are stored and passed on to the manager.
     */
    private fun onAppLogIds(bdeviceID: String?, installId: String?) {
        try {
            // A null or empty device id drops the whole callback, so the install id is not stored
            // either. A null install id is stored as empty but passed to the manager as null.
            if (!TextUtils.isEmpty(bdeviceID)) {
                this.mDeviceID = bdeviceID!!
                this.mInstallID = installId ?: ""
                Log.meltezo(TAG, "onRegisterSuccess==$bdeviceID===$installId")
                val mgr: MSManager = MSManagerUtils.get(appID)
                mgr.setBDDeviceID(bdeviceID)
                mgr.setInstallID(installId)
                // Type 0 makes reportHttp stop after the MetaSec report, so this sends no backend
                // call.
                reportHttp("init", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    const val SCENE_LOGIN = "login"
    const val SCENE_WITHDRAW = "withdrawal"
    const val SCENE_REGISTER = "register"
    const val SCENE_ACTIVITY = "activity"
    const val SCENE_SEND_INVITE = "send_invite"
    const val SCENE_ACCEPT_INVITE = "accept_invite"
    const val TYPE_LOGIN = 1
    const val TYPE_WITHDRAW = 2
    const val TYPE_REGISTER = 3
    const val TYPE_ACTIVITY = 4
    const val TYPE_SEND_INVITE = 5
    const val TYPE_ACCEPT_INVITE = 6
    const val SUBDTYPE_ACTIVITY = 6
    const val SUBDTYPE_VIDEO_SHOW = 5

    /**
     * Reports the scene if the MetaSec manager exists, stops on type 0 or an empty device id, and
     * otherwise sends the backend report subscribed with EmptyObserver.
     */
    fun reportHttp(scene: String?, type: Int) {
        try {
            if (MSManagerUtils.get(appID) != null) {
                MSManagerUtils.get(appID).report(scene)
            }
            if (type == 0) {
                return
            }
            if (mDeviceID.isEmpty()) {
                return
            }
            LoaderApp.instance.reportHuoShan(mDeviceID, type)
                .subscribe(EmptyObserver())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same as the two-argument form, but it also sends subDType to the backend.
     */
    fun reportHttp(scene: String?, type: Int, subDType: Int) {
        try {
            if (MSManagerUtils.get(appID) != null) {
                MSManagerUtils.get(appID).report(scene)
            }
            if (type == 0) {
                return
            }
            if (mDeviceID.isEmpty()) {
                return
            }
            LoaderApp.instance.reportHuoShan(mDeviceID, type, subDType)
                .subscribe(EmptyObserver())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
