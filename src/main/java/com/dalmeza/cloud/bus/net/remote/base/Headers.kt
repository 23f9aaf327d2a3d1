/*
 * Builds the common request header map from device, build, package-strategy and user data, with
 * variants that add advertising identifiers or a fixed blackBox entry. Each companion call
 * constructs a new Headers, so the lazy map is built afresh and reads the current values of
 * accessKey, gps and the other sources at call time. Callers may therefore change the returned map
 * without affecting later calls.
 */
package com.dalmeza.cloud.bus.net.remote.base

import android.os.Build
import android.util.ArrayMap
import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.sys.utils.HWebView

class Headers private constructor() {

    val headers by lazy {
        val headers = ArrayMap<String, Any>()
        headers.put("deviceId", AppInfoData.deviceId)
        headers.put("brand", Build.MANUFACTURER)
        headers.put("model", Build.MODEL)
        headers.put("bs", "default")
        headers.put("appVersion", "1.0.0")
        headers.put("os", "android")
        headers.put("channel", AppInfoData.oldChannel)
        headers.put("romVersion", "default")
        headers.put("osVersion", Build.VERSION.RELEASE)
        headers.put("pkg", "com.dalmeza.cloud")
        headers.put("pkgId", PkgModifyManager.strategy().pkgId())
        headers.put("appId", PkgModifyManager.strategy().appId())
        headers.put("oaid", AppInfoData.oaid)
        headers.put("gps", AppInfoData.gPS())
        headers.put("accessKey", UserData.accessKey)
        headers.put("userAgent", HWebView.ua())
        headers.put("product", PkgModifyManager.strategy().appEngName())
        headers.put("mac", AppInfoData.mac)
        headers
    }


    companion object {

        /**
         * Re-puts oaid, mac and product from the same sources as the base map, and adds imei,
         * taken from deviceId, plus androidId.
         */
        fun zhongtaiAd(): ArrayMap<String, Any> {
            val headers = Headers().headers
            headers.put("imei", AppInfoData.deviceId)
            headers.put("oaid", AppInfoData.oaid)
            headers.put("androidId", AppInfoData.androidId)
            headers.put("mac", AppInfoData.mac)
            headers.put("product", PkgModifyManager.strategy().appEngName())
            return headers
        }

        fun headersHasTongdun(): ArrayMap<String, Any> {
            val headers = Headers().headers
            // A fixed value; this key is the only difference from headers().
            headers.put("blackBox", "default")
            return headers
        }

        fun headers(): ArrayMap<String, Any> {
            return Headers().headers
        }
    }

}
