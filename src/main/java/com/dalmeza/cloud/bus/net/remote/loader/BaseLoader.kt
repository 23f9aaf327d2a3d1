/*
 * Shared base for the remote loaders: it fetches service proxies from ApiServiceManager, holds
 * request parameter names as compile-time constants, and builds full URLs by prefixing a path with
 * one of three Host bases. Subclasses such as LoaderAd and LoaderApp call getService with their
 * private Retrofit interface, pass a URL from api, apiMiddle or apiMiddleShinet, and fill query or
 * form maps whose keys come from ParamKeys.
 */
package com.dalmeza.cloud.bus.net.remote.loader

import com.android.base.net.ApiServiceManager
import com.android.base.net.Host

open class BaseLoader {
    /**
     * Delegates to the ApiServiceManager instance for the given interface class. The loaders here
     * call it again on every request rather than keeping the returned service.
     */
    fun <T> getService(clazz: Class<T>): T {
        return ApiServiceManager.instance().getApiService(clazz)
    }

    /**
     * 网络请求参数 key
     */
    interface ParamKeys {
        companion object {
            const val rnd = "rnd"
            const val sign = "sign"
            const val params = "params"
            const val action = "action"
            const val baseKey = "base-key"
            const val User_Agent = "User-Agent"

            // 基础
            const val userId = "userId"
            const val userName = "userName"
            const val mobile = "mobile"
            const val androidId = "androidId"
            const val imei = "imei"
            const val mac = "mac"
            const val cardNumber = "cardNumber"
            const val name = "name"
            const val url = "url"
            const val code = "code"
            const val title = "title"
            const val masterId = "masterId"
            const val taskId = "taskId"
            const val status = "status"

            const val num = "num"
            const val content = "content"

            // 手机设备
            const val make = "make"
            const val model = "model"
            const val serial = "serial"
            const val os = "os"
            const val osv = "osv"
            const val release = "release"
            const val ua = "ua"
            const val rate = "rate"
            const val connectiontype = "connectiontype"
            const val imsi = "imsi"

            const val dpi = "dpi"
            const val channel = "channel"
            const val appId = "appId"
            const val pkgId = "pkgId"
            const val pkgNames = "pkgNames"
            const val time = "time"

            const val state = "state"

            const val blackBox = "blackBox"
            const val friend = "friend"
            const val water = "water"
            const val scheduled = "scheduled"
            const val signVideo = "signVideo"
            const val scanVideo = "scanVideo"
            const val txVideo = "txVideo"
            const val dailyTx = "dailyTx"
            const val lastTime = "lastTime"
            const val gold = "gold"
            const val amount = "amount"
            const val index = "index"

            const val type = "type"
            const val version = "version"
            const val v = "v"

            const val lat = "lat"
            const val lon = "lon"
            const val h = "h"
            const val w = "w"

            const val battery = "battery"
            const val info_la = "info_la"
            const val info_ci = "info_ci"

            const val dbp = "dbp"
            const val dsp = "dsp"

            const val os_version = "os_version"
            const val pageSize = "pageSize"
            const val pageIndex = "pageIndex"

            const val typeId = "typeId"

            const val product = "product"

            const val appCurVersion = "appCurVersion"

            /**
             * 活动类型
             */
            const val active = "active"

            const val adId = "adId"

            const val day = "day"

            const val subtype = "subtype"

            const val anMobileBrand = "anMobileBrand"
            const val anMobileVersion = "anMobileVersion"
            const val anDownloadChannel = "anDownloadChannel"
            const val posName = "posName"

            const val stepCount = "stepCount"

            const val breathingRate = "breathingRate"

            /**
             * 血氧
             */
            const val saO2 = "saO2"

            /**
             * 收缩压
             */
            const val sbp = "sbp"

            /**
             * 脉搏率
             */
            const val heartRate = "heartRate"

            const val densityDpi = "densityDpi"

            const val adIds = "adIds"

            const val appVersion = "appVersion"

            const val id = "id"

            /**
             * The constant name and the wire key differ: code writes ParamKeys.ocpc, but the
             * request carries ocpcDeviceId.
             */
            const val ocpc = "ocpcDeviceId"

            const val sourceProduct = "sourceProduct"
        }
    }

    /**
     * Each builder joins its Host prefix and the path by plain concatenation with no separator.
     * For example, api("report") yields Host.api() followed directly by report, so any slash
     * between them has to come from the prefix.
     */
    companion object {
        fun apiMiddleShinet(path: String): String {
            return Host.apiMiddleShinet() + path
        }

        fun api(path: String): String {
            return Host.api() + path
        }

        fun apiMiddle(path: String): String {
            return Host.apiMiddle() + path
        }
    }
}
