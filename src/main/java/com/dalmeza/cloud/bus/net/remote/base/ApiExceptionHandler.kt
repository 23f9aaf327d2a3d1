/*
 * Maps an ApiException's code to a user-facing reaction, either a one-time toast, an event posted
 * on HEventBus, or both. It returns whether the code was one of the recognised cases.
 */
package com.dalmeza.cloud.bus.net.remote.base

import com.android.base.helper.Toast
import com.android.base.net.exception.ApiException
import com.dalmeza.cloud.bus.function.helper.HEventBus

object ApiExceptionHandler {

    @JvmStatic
    fun handle(apiException: ApiException?): Boolean {
        val handled: Boolean
        // The argument must be non-null despite its nullable type, because !! throws here. Codes
        // 1001 and 1003 take identical actions.
        handled = when (apiException!!.code) {
            1000 -> {
                Toast.showOnce("获取数据失败，请稍后再试")
                HEventBus.postHttpError()
                true
            }

            1001 -> {
                Toast.showOnce("网络错误，请稍后重试")
                HEventBus.postHttpError()
                true
            }

            1003 -> {
                Toast.showOnce("网络错误，请稍后重试")
                HEventBus.postHttpError()
                true
            }

            1002 -> {
                Toast.showOnce("当前网络不可用，请检查网络连接")
                HEventBus.postHttpError()
                true
            }

            // 账号在其他设备登录
            401 -> {
                // Only the string event is posted, with no toast and no HTTP-error event.
                HEventBus.postStringEventBus("OTHER_DEVICE_LOGIN")
                true
            }

            1004 -> {
                HEventBus.postHttpError()
                true
            }

            else -> {
                // Unlisted codes show the exception's own message and return false, unlike every
                // case above.
                Toast.showOnce(apiException.displayMessage)
                false
            }
        }
        return handled
    }
}
