/*
 * Loads a splash ad through SdkAdLoader, renders it into a ViewGroup the caller supplies, and
 * turns the SDK's splash events into ISplashEvent dismiss() and click() calls. A caller creates an
 * instance with with(), may add success and error callbacks, then calls load(). destory() drops
 * the callbacks and the event receiver, so SDK events that arrive later are ignored. The activity
 * is held only through a WeakReference, and rendering is skipped if it has been collected by the
 * time the ad arrives.
 */
package com.dalmeza.cloud.bus.ad.base

import android.app.Activity
import android.view.ViewGroup
import com.android.base.utils.DCall
import com.meltezo.adsdkgroup.callback.AdCallBack
import com.meltezo.adsdkgroup.callback.SplashAdListener
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.dalmeza.cloud.bus.ad.interfaces.ISplashEvent
import com.dalmeza.cloud.bus.function.helper.HMarket
import java.lang.ref.WeakReference

class AdSplash {


    private var mPage: String? = null
    private var mAdPosition = 0
    private var mActivity: WeakReference<Activity>? = null
    private var errorCall: DCall<String>? = null
    private var mViewGroup: ViewGroup? = null
    private var successCall: DCall<CAdSplashData<*>>? = null
    private var mCadData: CAdSplashData<*>? = null
    internal var iSplashEvent: ISplashEvent? = null
    private var mPosId = 0


    fun load(): AdSplash {
        // When ads are disallowed, the splash is dismissed at once instead of requesting an ad.
        if (HMarket.disallowAll()) {
            if (iSplashEvent != null) {
                iSplashEvent!!.dismiss()
            }
            return this
        }
        // If the activity has already been collected, load() returns without a request and without
        // calling dismiss or errorCall.
        if (mActivity!!.get() == null) {
            return this
        }

        SdkAdLoader.loadSplash(mActivity?.get(), mPosId, false, mPage, mAdPosition, object : AdCallBack<CAdSplashData<*>> {
            override fun onAdLoad(cAdSplashData: CAdSplashData<*>) {
                // The ad is stored before successCall runs, so the callback already sees the
                // instance in its loaded state.
                mCadData = cAdSplashData
                if (successCall != null) {
                    successCall!!.back(cAdSplashData)
                }
                // Skip, time-over and error all end in dismiss(), a click goes to click(), and
                // onAdShow is ignored.
                cAdSplashData.setSplashAdListener(object : SplashAdListener {

                    override fun onAdShow() {

                    }

                    override fun onAdSkip() {

                        if (iSplashEvent != null) {
                            iSplashEvent!!.dismiss()
                        }
                    }

                    override fun onAdClicked() {
                        if (iSplashEvent != null) {
                            iSplashEvent!!.click()
                        }
                    }

                    override fun onAdTimeOver() {
                        if (iSplashEvent != null) {
                            iSplashEvent!!.dismiss()
                        }

                    }

                    override fun onError(s: String) {
                        if (iSplashEvent != null) {
                            iSplashEvent!!.dismiss()
                        }
                    }
                })


                // The activity is checked again here because the ad arrives asynchronously and the
                // activity may have been collected in the meantime.
                if (mActivity != null && mActivity!!.get() != null) {
                    cAdSplashData.renderSplash(mActivity!!.get(), mViewGroup)
                }
            }

            // A load failure reaches only errorCall; iSplashEvent is not dismissed on this path.
            override fun onAdFail(s: String) {

                if (errorCall != null) {
                    errorCall!!.back(s)
                }
            }

        })
        return this
    }


    /**
     * Clears the callbacks and the event receiver but not mCadData or the view group; the null
     * checks in the listeners turn later events into no-ops.
     */
    fun destory() {

        successCall = null
        errorCall = null
        iSplashEvent = null
    }

    fun successCall(successCall: DCall<CAdSplashData<*>>): AdSplash {
        this.successCall = successCall
        return this
    }

    fun errorCall(errorCall: DCall<String>): AdSplash {
        this.errorCall = errorCall
        return this
    }

    companion object {

        /**
         * Wraps the activity in a WeakReference and copies the other arguments; nothing is
         * requested until load() is called.
         */
        fun with(
            activity: Activity, page: String?, adPosition: Int, viewGroup: ViewGroup?, posId: Int,
            iSplashEvent: ISplashEvent?
        ): AdSplash {
            val activityWeakReference = WeakReference(activity)
            val splash = AdSplash()
            splash.mActivity = activityWeakReference
            splash.mPage = page
            splash.mAdPosition = adPosition
            splash.mViewGroup = viewGroup
            splash.mPosId = posId
            splash.iSplashEvent = iSplashEvent
            return splash
        }
    }

}
