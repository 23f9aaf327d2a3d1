/*
 * Sends watched-video reports through LoaderAd.lookVideoReport and subscribes at once, so each
 * call fires a request. The flag overloads drop the result via EmptyObserver, while the map
 * overload hands it to a DCall.
 */
package com.dalmeza.cloud.bus.ad.utils

import com.android.base.net.exception.ApiException
import com.android.base.utils.DCall
import com.dalmeza.cloud.bus.net.remote.base.EmptyObserver
import com.dalmeza.cloud.bus.net.remote.base.ResponseObserver
import com.dalmeza.cloud.bus.net.remote.loader.LoaderAd

/**
 * 广告播放上报
 */
object AdReportUtil {

    /**
     * For Java callers, JvmOverloads generates shorter forms. This form always sends txVideo true
     * and dailyTx false.
     */
    @JvmOverloads
    fun reportLookVideo(friend: Boolean = true, rate: Boolean = true, water: Boolean = false, scheduled: Boolean = true, signVideo: Boolean = false) {
        LoaderAd.instance.lookVideoReport(friend, rate, water, scheduled, signVideo, true, false).subscribe(EmptyObserver())
    }

    /**
     * 上报自定义具体类型
     */
    fun reportLookVideo(friend: Boolean, rate: Boolean, water: Boolean, scheduled: Boolean, signVideo: Boolean, txVideo: Boolean, dailyTx: Boolean) {
        LoaderAd.instance.lookVideoReport(friend, rate, water, scheduled, signVideo, txVideo, dailyTx).subscribe(EmptyObserver())
    }

    /**
     * call gets the response on success and null on failure, so a null success body looks the same
     * as a failure.
     */
    fun reportLookVideo(map: Map<String, Any>, call: DCall<Any?>) {
        LoaderAd.instance.lookVideoReport(map).subscribe(object : ResponseObserver<Any?>(null) {
            override fun onSuccess(vmResultString: Any?) {
                call.back(vmResultString)
            }

            override fun onFailure(apiException: ApiException?) {
                super.onFailure(apiException)
                call.back(null)
            }
        })
    }
}
