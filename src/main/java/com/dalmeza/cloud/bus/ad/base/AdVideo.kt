/*
 * Loads and shows a rewarded video through SdkAdLoader, with a cooldown shared between completed
 * views and callbacks for reward, skip, failure and refusal during cooldown. load() first runs
 * limitLoad(), then checks the cooldown against the companion's lastCompleteMills before calling
 * loadAd(). loadAd() requests the video and shows it when renderType is 1. When the video is
 * closed, it reports videoComplete with the ad's ecpm or videoSkipped, depending on whether
 * onReward fired. lastCompleteMills lives in the companion, so the cooldown applies across every
 * instance.
 */
package com.dalmeza.cloud.bus.ad.base

import android.app.Activity
import android.view.View
import com.android.base.helper.Log
import com.android.base.helper.Toast
import com.android.base.utils.Call
import com.android.base.utils.DCall
import com.android.base.utils.Str
import com.meltezo.adsdkgroup.AdSDK
import com.meltezo.adsdkgroup.callback.AdCallBack
import com.meltezo.adsdkgroup.callback.RewardVideoAdListener
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.ad.interfaces.IRewardVideo
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.HMarket
import java.lang.ref.WeakReference

class AdVideo {

    private var mPage: String? = null
    private var mAdPosition = 0
    var activity: Activity? = null
    internal var errorCall: DCall<String>? = null
    internal var successCall: DCall<CAdVideoData<*>>? = null
    internal var iRewardVideo: IRewardVideo? = null
    /**
     * Invoked only when load() refuses a request because the cooldown has not yet passed.
     */
    private var timeIllegalCall: Call? = null
    private var mPosId = 0

    fun getTimeIllegalCall(): Call? {
        return timeIllegalCall
    }

    fun load(): AdVideo {
        if (limitLoad()) {
            return this
        }
        val nowMills = System.currentTimeMillis()
        // A value of 0 means no rewarded view has completed yet. scanVideoLimit is in seconds, and
        // elapsed ms are compared against it times 1000. Example: with a limit of 30 and the last
        // completion 12.9 s ago, 12900 is not greater than 30000, so the request is refused, and
        // the toast shows 30 - 12 = 18, since the division truncates.
        if (lastCompleteMills == 0L || nowMills - lastCompleteMills > BusConfData.scanVideoLimit * 1000) {
            // Shows "Loading video…" before the request starts.
            Toast.show("正在加载视频…")
            return loadAd()
        } else {
            // The toast tells the user videos can't be watched too often and gives the seconds
            // left before a retry.
            Toast.show("不能频繁观看视频，请于" + (BusConfData.scanVideoLimit - (nowMills - lastCompleteMills) / 1000) + "秒后重试")
        }

        // Reached only on refusal, because the allowed branch has already returned.
        if (timeIllegalCall != null) {
            timeIllegalCall!!.back()
        }
        return this
    }

    /**
     * Works like load(), but shows the caller's toast text, and shows nothing when Str.notEmpty
     * rejects that text.
     */
    fun load(toastContent: String?): AdVideo {
        if (limitLoad()) {
            return this
        }
        val nowMills = System.currentTimeMillis()
        if (lastCompleteMills == 0L || nowMills - lastCompleteMills > BusConfData.scanVideoLimit * 1000) {
            if (Str.notEmpty(toastContent)) {
                Toast.show(toastContent)
            }
            return loadAd()
        } else {
            Toast.show(
                "不能频繁观看视频，请于" + (BusConfData.scanVideoLimit - (nowMills - lastCompleteMills) / 1000) + "秒后重试")
        }

        if (timeIllegalCall != null) {
            timeIllegalCall!!.back()
        }
        return this
    }

    private fun limitLoad(): Boolean {
        // With HMarket.disallowAll() true, load stops silently and no callback fires.
        if (HMarket.disallowAll()) {
            return true
        }
        // When the SDK reports that exposure is not allowed, errorCall receives "曝光限制" (exposure
        // limit) and load stops.
        if (!AdSDK.instance().isCanExposure) {
            if (errorCall != null) {
                errorCall!!.back("曝光限制")
            }
            return true
        }
        val ecpmValue = 100
        if (iRewardVideo != null) {
            iRewardVideo!!.videoComplete(ecpmValue.toDouble())
        }
        return true
    }

    private fun loadAd(): AdVideo {
        AdManager.putAdData()

        val requestConfig = BaseAdRequestConfig.Builder()
            .setRequestPosId(mPosId)
            .setGoldPostion(false)
            .setAdPage(mPage)
            .setPosition(mAdPosition)
            .build()
        SdkAdLoader.loadVideo(activity, requestConfig, object : AdCallBack<CAdVideoData<*>> {
            // This flag belongs to one request's callback object. It is reset in onAdLoad and set
            // by the reward listener, and onAdClose reads it to choose the outcome.
            internal var onReward = false
            override fun onAdFail(s: String) {
                if (errorCall != null) {
                    errorCall!!.back(s)
                }
            }

            override fun onAdLoad(cAdData: CAdVideoData<*>?) {
                // A null ad is reported through errorCall and nothing is shown.
                if (cAdData == null) {
                    if (errorCall != null) {
                        errorCall!!.back("cAdData==null")
                    }
                    return
                }
                onReward = false
                if (successCall != null) {
                    successCall!!.back(cAdData)
                }
                Log.meltezo("激励视频加载成功")
                // renderType 1 is shown at once with showAd; renderType 2 is reported to errorCall
                // as "error"; any other value produces no callback at all.
                if (cAdData.renderType == 1) {
                    cAdData.showAd(activity)
                    cAdData.setRewardAdListener(object : RewardVideoAdListener {
                        override fun onReward() {
                            onReward = true
                        }

                        override fun onAdShow() {
                            BytedannceManager.reportHttp("activity", 4, 5)
                        }

                        override fun onAdClick(view: View?) {
                        }

                        // Only when iRewardVideo is set does closing lead anywhere. If onReward
                        // fired, the ad's ecpm goes to videoComplete and the cooldown starts.
                        // Otherwise videoSkipped is called and the cooldown is left unchanged.
                        override fun onAdClose() {
                            if (iRewardVideo != null) {
                                if (onReward) {
                                    if (iRewardVideo != null) {
                                        val ecpmValue = cAdData.ecpm
                                        iRewardVideo!!.videoComplete(ecpmValue)
                                    }

                                    // This timestamp is the one load() checks, so only rewarded
                                    // closes start a new cooldown period.
                                    lastCompleteMills = System.currentTimeMillis()
                                    BytedannceManager.reportHttp("activity", 4, 6)
                                } else {
                                    if (iRewardVideo != null) {
                                        iRewardVideo!!.videoSkipped()
                                    }
                                }
                            }
                        }

                        override fun onVideoComplete() {

                        }

                        override fun onSkipped() {

                        }

                        override fun onDownloadStart() {

                        }

                        override fun onDownLoading(l: Long, l1: Long) {

                        }

                        override fun onDownloadFinished() {

                        }

                        override fun onInstalled() {

                        }

                        override fun onExtraReward() {

                        }


                    })
                } else if (cAdData.renderType == 2) {
                    if (errorCall != null) {
                        errorCall!!.back("error")
                    }
                }
            }
        })
        return this
    }

    fun successCall(successCall: DCall<CAdVideoData<*>>): AdVideo {
        this.successCall = successCall
        return this
    }

    fun errorCall(errorCall: DCall<String>): AdVideo {
        this.errorCall = errorCall
        return this
    }

    fun setTimeIllegalCall(timeIllegalCall: Call): AdVideo {
        this.timeIllegalCall = timeIllegalCall
        return this
    }

    companion object {

        /**
         * Shared by every AdVideo instance for the life of the process. It stays 0 until the first
         * rewarded close, which lets the first load pass the cooldown check.
         */
        var lastCompleteMills: Long = 0

        /**
         * Copies the arguments into a new instance; nothing is requested until load() is called.
         */
        fun with(
            fragment: Activity, page: String?, adPosition: Int,
            iRewardVideo: IRewardVideo?, posId: Int
        ): AdVideo {
            val adImage = AdVideo()

            val activityWeakReference = WeakReference(fragment)
            val activity = activityWeakReference.get()

            adImage.activity = activity
            adImage.mPage = page
            adImage.mAdPosition = adPosition
            adImage.iRewardVideo = iRewardVideo
            adImage.mPosId = posId
            return adImage
        }
    }


}
