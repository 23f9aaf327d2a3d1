/*
 * Requests and shows a full-screen video ad, with a cooldown between completed viewings. Callers
 * build an instance through `with`, set optional callbacks, then call one of the `load` overloads.
 * Each overload is written as a chain of gates: `limitLoad`, then a cooldown check against
 * `lastCompleteMills`, then a toast, then `loadAd`. `lastCompleteMills` lives in the companion
 * object, so the cooldown is shared by every `AdFullVideo` in the process. `loadAd` passes the
 * config to `SdkAdLoader`, and for `renderType` 1 it shows the ad and reports completion with the
 * ad's eCPM through `IRewardVideo` when the ad closes.
 */
package com.dalmeza.cloud.bus.ad.base

import android.app.Activity
import android.view.View
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.utils.Call
import com.android.base.utils.DCall
import com.android.base.utils.Str
import com.meltezo.adsdkgroup.callback.AdCallBack
import com.meltezo.adsdkgroup.callback.RewardVideoAdListener
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.ad.interfaces.IRewardVideo
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.HMarket
import java.lang.ref.WeakReference

class AdFullVideo {
    var activity: Activity? = null
    private var mAdPosition: Int = 0
    private var mPosId: Int = 0
    private var mPage: String? = null
    private var iRewardVideo: IRewardVideo? = null
    private var successCall: DCall<CAdVideoData<*>>? = null
    private var errorCall: DCall<String>? = null
    /**
     * Invoked instead of loading when the cooldown refuses a load. Its setter is private, so it is
     * assigned only through `setTimeIllegalCall`, which returns `this` for chaining.
     */
    var timeIllegalCall: Call? = null
        private set

    companion object {
        /**
         * Wall-clock time of the last close of a shown ad that had an `IRewardVideo` attached. A
         * value of 0 means none yet and disables the cooldown check. Because it is in the
         * companion, it applies across all instances.
         */
        var lastCompleteMills = 0L

        fun with(
            fragment: Activity,
            page: String?,
            adPosition: Int,
            iRewardVideo: IRewardVideo?,
            posId: Int
        ): AdFullVideo {
            val adVideo = AdFullVideo()
            adVideo.activity = WeakReference(fragment).get()
            adVideo.mPage = page
            adVideo.mAdPosition = adPosition
            adVideo.iRewardVideo = iRewardVideo
            adVideo.mPosId = posId
            return adVideo
        }
    }

    fun load(): AdFullVideo {
        if (limitLoad()) {
            return this
        }
        val current = System.currentTimeMillis()
        val gap = current - lastCompleteMills
        // `scanVideoLimit` is in seconds and `gap` is in milliseconds. With a limit of 30 and a
        // close 12,000 ms ago, 12000 <= 30000, so the toast says to retry in 30 - 12 = 18 seconds;
        // truncating division gives 18 for 12,900 ms too.
        if (lastCompleteMills != 0L && gap <= BusConfData.scanVideoLimit * 1000) {
            // The toast tells the user that videos can't be watched this often and to retry after
            // the computed number of seconds.
            Toast.show("不能频繁观看视频，请于" + (BusConfData.scanVideoLimit - gap / 1000) + "秒后重试")
            timeIllegalCall?.back()
            return this
        }
        // Tells the user the video is loading before the request starts.
        Toast.show("正在加载视频…")
        return loadAd()
    }

    /**
     * Same gates as `load()`, except that the toast shown before loading is the caller's text, and
     * it is skipped when `Str.notEmpty` rejects it.
     */
    fun load(toastContent: String?): AdFullVideo {
        if (limitLoad()) {
            return this
        }
        val current = System.currentTimeMillis()
        val gap = current - lastCompleteMills
        if (lastCompleteMills != 0L && gap <= BusConfData.scanVideoLimit * 1000) {
            Toast.show("不能频繁观看视频，请于" + (BusConfData.scanVideoLimit - gap / 1000) + "秒后重试")
            timeIllegalCall?.back()
            return this
        }
        if (Str.notEmpty(toastContent)) {
            Toast.show(toastContent)
        }
        return loadAd()
    }

    /**
     * When `HMarket.disallowAll()` is true it returns at once without touching the callback;
     * otherwise it first reports `videoComplete(100.0)` to the attached `IRewardVideo`, if any.
     */
    private fun limitLoad(): Boolean {
        if (HMarket.disallowAll()) {
            return true
        }
        if (iRewardVideo != null) {
            iRewardVideo!!.videoComplete(100.0)
        }
        return true
    }

    fun setTimeIllegalCall(timeIllegalCall: Call?): AdFullVideo {
        this.timeIllegalCall = timeIllegalCall
        return this
    }

    /**
     * The request carries no size or parent view; the SDK shows the full-screen video itself
     * rather than rendering it into a container.
     */
    private fun loadAd(): AdFullVideo {
        val builder = BaseAdRequestConfig.Builder().setRequestPosId(mPosId)
            .setGoldPostion(false)
            .setAdPage(mPage)
            .setPosition(mAdPosition)
        Log.meltezo("全屏广告===加载")
        SdkAdLoader.loadFullScreenVideo(
            activity,
            builder.build(),
            object : AdCallBack<CAdVideoData<*>> {
                var onReward = false

                override fun onAdLoad(cAdData: CAdVideoData<*>?) {
                    // A null result is turned into an error callback with a fixed message, so
                    // `successCall` only ever receives non-null data.
                    if (cAdData == null) {
                        errorCall?.back("cAdData==null")
                        return
                    }
                    onReward = false
                    successCall?.back(cAdData)
                    Log.meltezo("全屏激励视频加载成功")
                    // Only `renderType` 1 is shown here. Type 2 is reported through `errorCall`
                    // after `successCall` has already fired, and any other type gets no further
                    // callback.
                    if (cAdData.renderType == 1) {
                        cAdData.showAd(activity)
                        cAdData.setRewardAdListener(object : RewardVideoAdListener {
                            override fun onAdShow() {
                                BytedannceManager.reportHttp("activity", 4, 5)
                            }

                            override fun onAdClick(view: View?) {}
                            // Completion, the cooldown timestamp and the report all happen on
                            // close, and only when an `IRewardVideo` is attached; without one,
                            // this instance never starts the cooldown.
                            override fun onAdClose() {
                                if (iRewardVideo != null) {
                                    // The ad's eCPM is the value passed as the completion figure.
                                    iRewardVideo?.videoComplete(cAdData.getECPM())
                                    lastCompleteMills = System.currentTimeMillis()
                                    BytedannceManager.reportHttp("activity", 4, 6)
                                }
                            }

                            override fun onReward() {
                                onReward = true
                            }

                            override fun onVideoComplete() {}
                            override fun onSkipped() {}
                            override fun onDownloadStart() {}
                            override fun onDownloadFinished() {}
                            override fun onInstalled() {}
                            override fun onExtraReward() {}
                            override fun onDownLoading(current: Long, total: Long) {}
                        })
                    } else if (cAdData.renderType == 2) {
                        errorCall?.back("error")
                    }
                }

                override fun onAdFail(fail: String) {
                    Log.meltezo("全屏广告===失败=$fail")
                    errorCall?.back(fail)
                }
            })
        return this
    }

    fun successCall(successCall: DCall<CAdVideoData<*>>?): AdFullVideo {
        this.successCall = successCall
        return this
    }

    fun errorCall(errorCall: DCall<String>?): AdFullVideo {
        this.errorCall = errorCall
        return this
    }
}
