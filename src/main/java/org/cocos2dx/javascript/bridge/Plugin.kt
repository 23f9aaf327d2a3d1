/*
 * Sends results from native code into the Cocos JavaScript layer. Every helper builds a small JSON
 * payload, or a raw string, and passes it to callJsFunction. That function wraps the payload in a
 * single-quoted JS call on cc.NativeUtils and queues it on the GL thread of the shared activity.
 * initPlugin must run before any callback can reach JavaScript.
 */
package org.cocos2dx.javascript.bridge

import com.alibaba.fastjson.JSON
import com.android.base.helper.Log
import com.dalmeza.cloud.bus.function.helper.HParams

import kotlin.jvm.JvmStatic

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

open class Plugin {
    /**
     * Holds the activity this instance was initialised with, so destroy can tell whether the
     * shared companion field still belongs to it.
     */
    private var ownActivity: PluginActivity? = null

    open fun initPlugin(activity: PluginActivity) {
        ownActivity = activity
        Plugin.activity = activity
    }

    open fun destroy() {
        // Uses an identity check, so destroying an older plugin does not clear an activity that a
        // newer plugin has since registered.
        if (activity === ownActivity) activity = null
        ownActivity = null
    }

    companion object {
        /**
         * Shared by every Plugin instance. initPlugin overwrites it and destroy clears it only
         * while it still holds the activity that the destroyed plugin was initialised with.
         */
        var activity: PluginActivity? = null
        private val TAG = "[Plugin]"
        fun callJsFunction(function: String, value: String) {
            try {
                // 转义后放入js单引号字符串
                val escaped = value.replace("\\", "\\\\").replace("'", "\\'")
                val exes = "cc.NativeUtils.$function('$escaped')"
                // If no activity is registered, the safe call skips the Runnable, and the callback
                // is dropped without any error.
                activity?.runOnGLThread(Runnable {
                    Log.meltezo("【JSFunction】=", "回调cocos==$exes")
                    Cocos2dxJavascriptJavaBridge.evalString(exes)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 返回给js
         */
        fun callSucess(function: String) {
            try {
                // Produces {"result":"success"}. The error, skip and page helpers below differ
                // only in the result value and, for some, in the JS function name.
                val jsonObject = HParams.with()!!.put("result", "success").gethParams()
                val s = JSON.toJSONString(jsonObject)
                callJsFunction(function, s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun callError(function: String) {
            try {
                val jsonObject = HParams.with()!!.put("result", "error").gethParams()
                val s = JSON.toJSONString(jsonObject)
                callJsFunction(function, s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun callSkipVideo() {
            try {
                val jsonObject = HParams.with()!!.put("result", "skip").gethParams()
                val s = JSON.toJSONString(jsonObject)
                callJsFunction("showVideoAdCallback", s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openCoCosPage(page: String?) {
            try {
                val jsonObject = HParams.with()!!.put("result", page).gethParams()
                val s = JSON.toJSONString(jsonObject)
                callJsFunction("openCocosPage", s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun callVideoSuccess(function: String, ecpm: Int) {
            try {
                // Adds the ecpm number beside result, giving for example
                // {"result":"success","ecpm":120}.
                val jsonObject = HParams.with()!!.put("result", "success").put("ecpm", ecpm).gethParams()
                val s = JSON.toJSONString(jsonObject)
                callJsFunction(function, s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun canUseCanlendar(canUse: Boolean) {
            try {
                // Sends the bare text true or false rather than JSON, so the JS side receives
                // 'true' or 'false'.
                callJsFunction("canUseCanlendar", canUse.toString() + "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 通知js移除历史记录
         */
        @JvmStatic fun removeHis(time: String?, position: Int) {
            try {
                val jsonObject = HParams.with()!!.put("time", time).put("position", position).gethParams()
                val s = JSON.toJSONString(jsonObject)
                callJsFunction("removeHis", s)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun resetCocos() {
            try {
                // The empty payload makes the call restLoadCocos('').
                callJsFunction("restLoadCocos", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
