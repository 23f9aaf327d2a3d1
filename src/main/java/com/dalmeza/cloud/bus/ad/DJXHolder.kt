package com.dalmeza.cloud.bus.ad

import android.content.Context
import com.android.base.bus.channel.sendEvent
import com.bytedance.sdk.djx.DJXSdk

/**
 * Starts the drama SDK (after the TT ad SDK) and tells the drama pages through a DPInitState event.
 */
object DJXHolder {
    fun init(ctx: Context, cb: () -> Unit) {
        DJXSdk.init(ctx, DJXRouterImpl()) { success, _ ->
            sendEvent(DPInitState(success))
            cb()
        }
    }

    /** The drama SDK's login: the app's own user is already registered, so it succeeds at once. */
    fun csjLogin(cb: () -> Unit) {
        cb()
    }
}
