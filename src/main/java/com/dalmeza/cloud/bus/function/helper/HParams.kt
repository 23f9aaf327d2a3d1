/*
 * Builds request parameter sets in two forms. HParams collects string key-value pairs in a
 * fastjson JSONObject, and toParams turns them into a JSON string. The nested Params joins pairs
 * into a key=value&key=value string. Every HParams put overload ends in put(String?, String?),
 * which skips null values, and each method returns the same instance so calls chain. putClip and
 * putDefault chain the single-field helpers into a standard set.
 */
package com.dalmeza.cloud.bus.function.helper

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.android.base.application.PkgModifyManager
import com.android.base.net.Host
import com.android.base.utils.Str
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.sys.utils.HWebView

/** 自定义p
 */
class HParams {
    //存储参数
    private val jsonObject = JSONObject()

    /** 注入参数
     */
    fun put(key: String?, value: String?): HParams {
        // A null value leaves the key untouched, so an earlier value for it survives; a non-null
        // value replaces it.
        if (value == null) {
            return this
        }
        jsonObject[key] = value
        return this
    }

    /**
     * Returns the field itself, so changes made through it show up in later toParams output.
     */
    fun gethParams(): JSONObject {
        return jsonObject
    }

    /** 自定义参数
     */
    fun put(key: String?, value: Int): HParams {
        // Numbers are stored as text, so put("immersion", 1) stores "1".
        return put(key, value.toString())
    }

    fun put(key: String?, value: Long): HParams {
        return put(key, value.toString())
    }


    fun putEnv(): HParams {
        return put("env", Host.currentEnv())
    }

    fun putPkg(): HParams {
        return put("pkg", "com.dalmeza.cloud")
    }

    fun putVersion(): HParams {
        return put("appVersion", "1.0.0")
    }


    fun putModel(): HParams {
        // Every space is removed, so a model X 1 Pro becomes X1Pro; putDefault uses trim()
        // instead, which keeps the inner spaces.
        return put("model", Build.MODEL.replace(" ", ""))
    }

    /**
     * Added only when deviceId is non-empty, whereas putDeviceId skips only a null.
     */
    fun putImei(): HParams {
        if (Str.notEmpty(AppInfoData.deviceId)) {
            return put("imei", AppInfoData.deviceId)
        }
        return this
    }


    fun putDontShowBack(): HParams {
        return put("dontShowBack", "1")
    }

    fun putDeviceId(): HParams {
        return put("deviceId", AppInfoData.deviceId)
    }

    fun putBrand(): HParams {
        return put("brand", Build.MANUFACTURER)
    }

    fun putOs(): HParams {
        return put("os", "android")
    }

    /**
     * The channel key carries oldChannel; the current channel goes under currentChannel in putClip
     * and putDefault.
     */
    fun putChannel(): HParams {
        return put("channel", AppInfoData.oldChannel)
    }

    fun putRomVersion(): HParams {
        return put("romVsersion", "default")
    }

    fun putOsVersion(): HParams {
        return put("osVersion", Build.VERSION.RELEASE)
    }


    fun putAccessKey(): HParams {
        return put("accessKey", UserData.accessKey)
    }

    fun putUserId(): HParams {
        return put("userId", UserData.userId)
    }

    fun putPkgId(): HParams {
        return put("pkgId", PkgModifyManager.strategy().pkgId())
    }

    /**
     * Uses fixed flags: isNewUser 0, isAnonymous 1, isPassAndMarket 0, locked 0, isPass 1.
     */
    fun putClip(): HParams {
        return putDeviceId()
            .putBrand()
            .putVersion()
            .putOs()
            .putChannel()
            .putRomVersion()
            .putOsVersion()
            .putAccessKey()
            .putUserId()
            .putEnv()
            .putPkg()
            .put("bs", "default")
            .put("oaid", AppInfoData.oaid)
            .put("immersion", 1)
            .put("appId", PkgModifyManager.strategy().appId())
            .put("currentChannel", AppInfoData.channel)
            .put("isNewUser", 0)
            .put("pkgId", PkgModifyManager.strategy().pkgId())
            .put("gps", AppInfoData.gPS())
            .put("isAnonymous", 1)
            .put("isPassAndMarket", 0)
            .put("locked", 0)
            .put("isPass", 1)
    }

    /**
     * Like putClip, but derives isNewUser, isAnonymous and locked from user and app data. It sets
     * isPassAndMarket to 1 unless HMarket.disallowAll() is true, and also adds model, userAgent,
     * cityName, mac and isRecord.
     */
    fun putDefault(): HParams {
        return putDeviceId()
            .putBrand()
            .putVersion()
            .putOs()
            .putChannel()
            .putRomVersion()
            .putOsVersion()
            .putAccessKey()
            .putUserId()
            .putEnv()
            .putPkg()
            .put("bs", "default")
            .put("oaid", AppInfoData.oaid)
            .put("immersion", 1)
            .put("appId", PkgModifyManager.strategy().appId())
            .put("currentChannel", AppInfoData.channel)
            .put("isNewUser", if (UserData.isNewUser) 1 else 0)
            .put("pkgId", PkgModifyManager.strategy().pkgId())
            .put("gps", AppInfoData.gPS())
            .put("isAnonymous", if (UserData.isAnonymous()) 1 else 0)
            .put("isPassAndMarket", if (HMarket.disallowAll()) 0 else 1)
            .put("locked", if (AppInfoData.locked) 1 else 0)
            .put("isPass", 1)
            .put("model", Build.MODEL.trim())//手机型号
            .put("userAgent", HWebView.ua())
            .put("cityName", AppInfoData.cityName)//城市名称
            .put("mac", AppInfoData.mac)
            .put("isRecord", 0) //是否录音 0-否，1-是
    }

    /**
     * @Title: 转化成string json格式
     */
    fun toParams(): String {
        return jsonObject.toString()
    }

    /**
     * 替换指定键值，当前直接返回自身
     */
    fun replaceParam(param: String?, value: String?): HParams {
        return this
    }

    /** 直接拼接
     */
    class Params {
        var params: String? = null
            private set

        /** 自定义参数
         */
        fun put(key: String, value: String): Params {
            // An empty value is skipped together with its key.
            if (Str.empty(value)) {
                return this
            }
            // Key and value go in as given, without encoding; put("a","1").put("b","2") gives
            // a=1&b=2.
            params = if (Str.empty(params)) key + "=" + value else params + "&" + key + "=" + value
            return this
        }

        /**
         * Adds a prebuilt fragment; with params a=1, append("b=2&c=3") gives a=1&b=2&c=3.
         */
        fun append(ps: String): Params {
            if (Str.empty(ps)) {
                return this
            }
            if (Str.empty(this.params)) {
                this.params = ps
            } else {
                this.params += "&$ps"
            }
            return this
        }

        companion object {
            fun init(): Params {
                return Params()
            }
        }
    }

    companion object {
        private var hParams: HParams? = null

        /** 进入HParams
         */
        fun with(): HParams? {
            // Makes a new builder on each call, so parameters never carry over between with()
            // calls.
            hParams = HParams()
            return hParams
        }

        /** 将https地址转为http
         */
        fun changeHttpsToHttp(url: String): String {
            var http = url
            if (Str.notEmpty(url)) {
                // Replaces every occurrence, so an https: address inside the query string changes
                // too.
                http = url.replace("https:", "http:")
            }
            return http
        }
    }
}
