/*
 * Each unlock request from the drama SDK loads one reward video and answers the SDK's
 * UnlockCallback with the outcome, also reporting it to the nullable listener as a boolean.
 */
package com.dalmeza.cloud.bus.ad

import android.app.Activity
import com.android.base.utils.DCall
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.dalmeza.cloud.bus.ad.base.AdVideo
import com.dalmeza.cloud.bus.ad.interfaces.IRewardVideo
import com.dalmeza.cloud.bus.ad.utils.Pos

/**
 * Unlocks freeSet episodes for each reward video watched; listener hears whether it was unlocked.
 */
class DefaultDramaUnlockListener(private val freeSet: Int, private val listener: DCall<Boolean>?) : IDJXDramaUnlockListener {
    override fun unlockFlowStart(activity: Activity, drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback) {
        AdVideo.with(activity, "短剧解锁", 0, object : IRewardVideo() {
            override fun videoComplete(ecpm: Int) {
                // onConfirm gets freeSet only after videoComplete; the ecpm value is not passed
                // on.
                callback.onConfirm(freeSet)
                listener?.back(true)
            }
        }, Pos.VIDEO_TASK_VIDEO_OTHER).errorCall {
            // The errorCall path confirms 0 episodes and reports false.
            callback.onConfirm(0)
            listener?.back(false)
        }.load()
    }
}
