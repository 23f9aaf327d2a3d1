/*
 * Reward-video callback: the Double overload truncates the ecpm to Int and forwards it; if the Int
 * handler throws, it calls it again with 0 and reports the exception.
 */
package com.dalmeza.cloud.bus.ad.interfaces

import com.dalmeza.cloud.sys.utils.BuglyUtils

abstract class IRewardVideo {

    abstract fun videoComplete(ecpm: Int)

    open fun videoSkipped() {}

    fun videoComplete(ecpm: Double) {
        val currentEcpm = ecpm.toInt()
        try {
            videoComplete(currentEcpm)
        } catch (e: Exception) {
            videoComplete(0)
            BuglyUtils.postCatchedException(Throwable("【ecpm转化异常】" + e.localizedMessage))
            e.printStackTrace()
        }
    }
}
