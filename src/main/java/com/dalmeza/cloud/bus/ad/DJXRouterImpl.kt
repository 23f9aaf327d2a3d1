/*
 * Sends DJX login requests to DJXHolder.csjLogin and reports success true once its block runs.
 */
package com.dalmeza.cloud.bus.ad

import android.util.Log
import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService

class DJXRouterImpl : IDJXRouter {
    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {
        Log.d("DJXRouterImpl", "onLogin")
        DJXHolder.csjLogin {
            callback?.onSuccess(true, null)
        }
    }
}
