/*
 * Builds and reads query strings on a URL through a chained builder. Callers get a builder from
 * the companion with(), which keeps one shared instance and only swaps its url, so a reference
 * returned earlier sees whatever url the latest with() set. put and its fixed-key helpers append
 * key=value pairs without encoding, putDefault chains them to add device, user, channel and market
 * fields, and toUrl returns the text. paramsToMap and paramsToModel parse the query back out, and
 * the nested Params builds a bare query fragment with no leading '?'.
 */
package com.dalmeza.cloud.bus.function.helper

import android.os.Build
import android.text.TextUtils
import com.android.base.application.PkgModifyManager
import com.android.base.helper.Json
import com.android.base.helper.Log
import com.android.base.net.Host
import com.android.base.utils.Str
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.UserData
import java.net.URLDecoder

/**
 * The constructor is private, so instances come only from with(); put and paramsToMap dereference
 * url with !!, so a null url makes put throw.
 */
class HUrl private constructor(private var url: String?) {

    private fun setUrl(url: String?): HUrl {
        this.url = url
        return this
    }

    fun put(key: String, value: String?): HUrl {
        if (value == null) {
            return this
        }
        if (!url!!.contains("$key=$value")) {
            // '&' is used once any '?' exists, and neither key nor value is URL-encoded.
            url =
                if (url!!.contains("?")) "$url&$key=$value"
                else "$url?$key=$value"
        }
        return this
    }

    fun put(key: String, value: Int): HUrl {
        return put(key, value.toString())
    }

    fun put(key: String, value: Long): HUrl {
        return put(key, value.toString())
    }

    fun putEnd(value: String): HUrl {
        url += value
        return this
    }

    fun putEnv(): HUrl {
        return put("env", Host.currentEnv())
    }

    fun putPkg(): HUrl {
        return put("pkg", "com.dalmeza.cloud")
    }

    fun putVersion(): HUrl {
        return put("appVersion", "1.0.0")
    }

    fun putModel(): HUrl {
        return put("model", Build.MODEL.replace(" ", ""))
    }

    fun putImei(): HUrl {
        // Unlike putDeviceId, the imei key is added only when the device id is non-empty.
        return if (Str.notEmpty(AppInfoData.deviceId)) {
            put(
                "imei",
                AppInfoData.deviceId
            )
        } else this
    }

    fun putDontShowBack(): HUrl {
        return put("dontShowBack", "1")
    }

    fun putDeviceId(): HUrl {
        return put("deviceId", AppInfoData.deviceId)
    }

    fun putBrand(): HUrl {
        return put("brand", Build.MANUFACTURER)
    }

    fun putOs(): HUrl {
        return put("os", "android")
    }

    fun putChannel(): HUrl {
        return put("channel", AppInfoData.oldChannel)
    }

    fun putRomVersion(): HUrl {
        return put("rom", "default")
    }


    fun putOsVersion(): HUrl {
        return put("osVersion", Build.VERSION.RELEASE)
    }

    fun putAccessKey(): HUrl {
        return put("accessKey", UserData.accessKey)
    }

    fun putUserId(): HUrl {
        return put("userId", UserData.userId)
    }

    fun putPkgId(): HUrl {
        return put("pkgId", PkgModifyManager.strategy().pkgId())
    }

    /**
     * Each step goes through put, so a pair already present with the same value is not repeated.
     * The two market flags are 0 while HMarket reports disallowAll or isChecking, and 1 otherwise.
     */
    fun putDefault(): HUrl {
        return (putDeviceId()
            .putBrand()
            .putVersion()
            .putOs()
            .putChannel()
            .putRomVersion()
            .putOsVersion()
            .putAccessKey()
            .putUserId())
            .putEnv()
            .putPkg()
            .put("oaid", AppInfoData.oaid)
            .put("immersion", 1)
            .put("appId", PkgModifyManager.strategy().appId())
            .put("pkgId", PkgModifyManager.strategy().pkgId())
            .put("gps", AppInfoData.gPS())
            .put("isPassAndMarket", if (HMarket.disallowAll()) 0 else 1)
            .put("isPass", if (HMarket.isChecking()) 0 else 1)
    }

    fun toUrl(): String? {
        return url
    }

    fun replaceParam(param: String, value: String): HUrl {
        // Every param=value run up to the next '&' is rewritten, so a=1&b=2&a=3 with param a and
        // value 9 becomes a=9&b=2&a=9; an empty url or param leaves the url unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
        } else {
            //参数中可能同时包含若干重复的项，这里全部替换
            url = Regex("($param=[^&]*)").replace(url!!, "$param=$value")
        }
        return this
    }

    /**
     * Parses what follows the first '?', splitting pairs on '&' and then on '='. Values are
     * URL-decoded, a later duplicate key overwrites an earlier one, and a pair with no '=' part is
     * dropped. Returns null when the url is empty or has no '?'.
     */
    fun paramsToMap(): HashMap<String, String>? {
        if (Str.notEmpty(url)) {
            if (url!!.contains("?")) {
                val paramStr = url!!.substring(url!!.indexOf("?") + 1)
                if (!paramStr.contains("&")) {
                    val params = HashMap<String, String>()
                    parseParam(paramStr, params)
                    return params
                } else {
                    val params = HashMap<String, String>()
                    val kvPairs = paramStr.split("&")
                    for (kvPairStr in kvPairs) {
                        parseParam(kvPairStr, params)
                    }
                    return params
                }
            }
        }
        return null
    }

    private fun parseParam(kvPairStr: String, params: HashMap<String, String>) {
        val kvPair = kvPairStr.split("=")
        if (kvPair.size > 1) {
            params[kvPair[0]] = URLDecoder.decode(kvPair[1])
        }
    }

    /**
     * put skips empty values, and append joins a ready-made fragment with '&', so
     * put("a","1").append("b=2") gives a=1&b=2.
     */
    class Params {
        companion object {
            fun init(): Params {
                return Params()
            }
        }

        var params: String? = null
            private set

        fun put(key: String, value: String): Params {
            if (Str.empty(value)) {
                return this
            }
            params = if (Str.empty(params)) "$key=$value"
            else "$params&$key=$value"
            return this
        }

        fun append(ps: String): Params {
            if (Str.empty(ps)) {
                return this
            }
            if (Str.empty(params)) {
                params = ps
            } else {
                params += "&$ps"
            }
            return this
        }
    }

    companion object {
        /**
         * Never reset to null, so after the first call with() always returns this same object.
         */
        private var hUrl: HUrl? = null
        fun with(url: String?): HUrl? {
            if (hUrl == null) {
                hUrl = HUrl(url)
            } else {
                hUrl!!.setUrl(url)
            }
            return hUrl
        }

        /**
         * Works on a plain string and returns the result instead of changing the shared instance.
         */
        fun replaceParam(url: String, param: String, value: String): String {
            return if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) url
            else {
                //参数中可能同时包含若干重复的项，这里全部替换
                Regex("($param=[^&]*)").replace(url, "$param=$value")
            }
        }

        /**
         * Replaces every occurrence of https: in the string, not only the scheme; empty input is
         * returned unchanged.
         */
        fun changeHttpsToHttp(url: String): String {
           return if(Str.notEmpty(url)){
                url.replace("https:","http:")
            } else{
                url
            }
        }
    }

    /**
     * Passes the map's toString text to Gson; any exception is logged and yields null.
     */
    fun <M> paramsToModel(clas: Class<M>): M? {
        try {
            val map = paramsToMap()
            return Json.gson().fromJson(map.toString(), clas)
        } catch (e: Exception) {
            Log.e(e.toString())
        }
        return null
    }
}
