/*
 * Carries one message between a web page and the Android host: a function name, a route path and a
 * named-parameter map that is created lazily, converted to and from JSON with the shared Gson
 * instance. A caller builds an instance from the incoming JSON with toModel, then calls action
 * with the hosting activity and a bridge callback. action picks a branch by comparing func with
 * the JsActionNames constants, and reads its inputs through getParam. Results go back to the page
 * as strings passed to the callback, such as "success", "error", "default" or a JSON object. Parse
 * and serialize failures are logged and turned into an empty string, an empty instance or null
 * rather than thrown.
 */
package com.dalmeza.cloud.bus.page.browser.js

import android.app.Activity
import com.meltezo.adsdkgroup.helper.HSystem
import com.android.base.helper.Json
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.helper.Ui
import com.android.base.jsbridge.CallBackFunction
import com.android.base.proguard.Keep
import com.android.base.utils.Str
import com.google.gson.reflect.TypeToken
import com.dalmeza.cloud.bus.ad.base.AdScreen
import com.dalmeza.cloud.bus.ad.base.AdVideo
import com.dalmeza.cloud.bus.ad.interfaces.IRewardVideo
import com.dalmeza.cloud.bus.ad.utils.AdReportUtil
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.function.helper.ShareUp
import com.dalmeza.cloud.bus.page.BrowserManorActvity

/**
 * Html与Android数据交换
 */
class JsBridgeData : Keep {
    /**
     * js调Android的具体函数名称
     */
    var func: String? = null
    /**
     * js调Android的path路由路径
     */
    var path: String? = null
    /**
     * 参数列表
     */
    private var params: MutableMap<String, Any>? = null

    /**
     * Leaves every field null; toModel returns an instance like this when parsing fails.
     */
    constructor()

    constructor(func: String?) {
        this.func = func
    }

    /// 将自身转化为json
    fun toJson(): String {
        // If serialization throws, the exception is logged and the empty string below is returned
        // instead.
        try {
            return Json.gson().toJson(this)
        } catch (ex: Exception) {
            Log.e(ex.toString())
        }
        return ""
    }

    /**
     * The map is created on the first call only, and a repeated key overwrites the earlier value.
     * Returning this lets calls chain, as in put("url", u).put("posName", p).
     */
    fun put(key: String, value: Any): JsBridgeData {
        if (params == null) {
            params = HashMap()
        }
        params!!.put(key, value)
        return this
    }

    /**
     * 传入参数  key 对应 key
     *
     *
     * 同 params.get(key);
     */
    fun getParam(key: String): Any? {
        // Returns null both when no parameter was ever set and when the key is absent.
        return if (params != null) params!!.get(key) else null
    }

    /**
     * Returns at once when func is null or empty, and a func matching no branch does nothing and
     * never calls the callback. The open-web, video-ad and screen-ad branches apply !! to
     * fragment, so it must be non-null for them; closeCurPage checks it first.
     */
    fun <F : Activity> action(fragment: F?, callback: CallBackFunction?, toFEData: JsBridgeData?) {
        if (Str.empty(func)) return
        when (func) {
            // The "url" value must be a String or absent, otherwise the cast throws
            // ClassCastException.
            JsData.JsActionNames.OPEN_WEB -> {
                val url = getParam("url") as String?
                BrowserManorActvity.start(fragment!!, url)
            }
            JsData.JsActionNames.OPEN_WEB_NO_ACTIONBAR -> {
                val url1 = getParam("url") as String?
                BrowserManorActvity.start(fragment!!, url1, false)
            }
            JsData.JsActionNames.closeCurPage -> {
                if (fragment != null) {
                    fragment.finish()
                }
            }
            // "moment" shares to moment, while "wechat", "qzone" and "qq" all share to "wechat".
            // Any other channel, or none, does nothing.
            JsData.JsActionNames.CALL_SHARE -> {
                when (getParam("channel") as String?) {
                    "moment" -> ShareUp.create().share(fragment, "moment")
                    "wechat", "qzone", "qq" -> ShareUp.create().share(fragment, "wechat")
                }
            }
            // Each flag is true only for the exact string "1", so friend="1" gives friendBoolean
            // true, and "0", "true" or a missing value give false. The page gets "success" when
            // the video completes, or "error" on a load error (with a toast) or a time-illegal
            // call.
            JsData.JsActionNames.VIDEO_AD_CALLBACK, JsData.JsActionNames.VIDEO_AD -> {
                val currThreadName = Thread.currentThread().name
                Log.meltezo("当前线程名称==$currThreadName")
                val pageName = getParam("posName") as String?
                val type = getParam("type") as String?
                val toast = getParam("toast") as String?
                val typeTxVideo = getParam("txVideo") as String?
                val friend = getParam("friend") as String?
                val friendBoolean = "1" == friend
                val signVideo = "1" == type
                val txVideo = "1" == typeTxVideo
                Log.meltezo("播放视频==$friend==是否进攻$friendBoolean")
                AdVideo.with(fragment!!, pageName, 0, object : IRewardVideo() {
                    override fun videoComplete(ecpm: Int) {
                        Log.meltezo("播放视频==成功")
                        callback?.onCallBack("success")
                        AdReportUtil.reportLookVideo(friendBoolean, true, false, true, signVideo, txVideo, false)
                    }
                }, Pos.VIDEO_TASK_VIDEO_OTHER).errorCall {
                    Toast.show("视频溜走了，请稍后再试！")
                    callback?.onCallBack("error")
                }.setTimeIllegalCall {
                    callback?.onCallBack("error")
                }.load(if (Str.notEmpty(toast)) toast else "正在加载视频…")
            }
            // The ad width is the screen width in dp minus 60, so a screen that px2dip reports as
            // 360 dp gets 300, with a height of 400.
            JsData.JsActionNames.SCREEN_ADS_CALLBACK -> {
                val pageNameScreen = getParam("posName") as String?
                AdScreen.with(fragment!!, pageNameScreen, 0, Pos.SCREEN_ADS, Ui.px2dip(Ui.getScreenWidth()) - 60, 400)
                        .successCall { callback?.onCallBack("success") }
                        .errorCall { callback?.onCallBack("error") }
                        .load()
            }
            JsData.JsActionNames.popAdNoCD -> {
                try {
                    val gold = getParam("gold") as String?
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            JsData.JsActionNames.ADD_BLESS_OVERLAY -> {
            }
            JsData.JsActionNames.GET_BLACK_BOX -> {
                // The answer is the fixed string "default" and no value is computed.
                callback?.onCallBack("default")
            }
            // pkgNames is a JSON array string, e.g. ["a.b","c.d"], and the reply maps each name to
            // "1" if installed or "0" if not, e.g. {"a.b":"1","c.d":"0"}. Repeated names collapse
            // into one key. A missing or empty value, or any parse or cast failure, answers
            // "error".
            JsData.JsActionNames.appsIsInstalled -> try {
                val pkgNames = getParam("pkgNames") as String?
                if (Str.notEmpty(pkgNames)) {
                    val pkgList: List<String> = Json.gson().fromJson(pkgNames, object : TypeToken<ArrayList<String?>?>() {}.type)
                    val pkgStats: MutableMap<String, String> = HashMap()
                    for (pkgName in pkgList) {
                        val s = if (HSystem.isInstalled(pkgName)) "1" else "0"
                        pkgStats.put(pkgName, s)
                    }
                    callback?.onCallBack(Json.toJson(pkgStats))
                } else {
                    callback?.onCallBack("error")
                }
            } catch (ex: java.lang.Exception) {
                callback?.onCallBack("error")
            }
        }
    }

    companion object {
        /**
         * A parse failure yields an empty instance rather than null. Calling action on that
         * instance returns at once because its func is null.
         */
        fun toModel(data: String?): JsBridgeData {
            try {
                return Json.gson().fromJson(data, JsBridgeData::class.java)
            } catch (ex: Exception) {
                Log.e(ex.toString())
                return JsBridgeData()
            }
        }

        /**
         * A parse failure is logged and yields null, which is why the return type is nullable.
         */
        fun <M> toModel(data: String?, clas: Class<M>?): M? {
            try {
                return Json.gson().fromJson(data, clas)
            } catch (ex: Exception) {
                Log.e(ex.toString())
                return null
            }
        }
    }
}
