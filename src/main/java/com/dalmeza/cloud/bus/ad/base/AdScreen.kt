/*
 * Loads an insert ad through SdkAdLoader and renders it full-screen on the stored activity,
 * passing SDK events on to callbacks the caller supplies. A caller builds an instance with with(),
 * registers callbacks through the chained setters, then calls load(). The callbacks are read when
 * the SDK responds, not when load() runs. The loaded CAdData is kept in mCadData, so resume() and
 * destroy() can pass lifecycle calls on to it.
 */
package com.dalmeza.cloud.bus.ad.base

import android.app.Activity
import android.view.View
import com.android.base.helper.Ui
import com.android.base.utils.DCall
import com.meltezo.adsdkgroup.callback.AdCallBack
import com.meltezo.adsdkgroup.callback.AdEventListener
import com.meltezo.adsdkgroup.callback.DislikeListener
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.bus.function.helper.HMarket
import java.lang.ref.WeakReference

class AdScreen {
    private var mPage: String? = null
    private var mAdPosition = 0
    private var activity: Activity? = null
    private var errorCall: DCall<String>? = null
    internal var clickClose: DCall<Boolean>? = null
    private var successCall: DCall<CAdData<*>>? = null
    internal var dislikeListener: DislikeListener? = null
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Stays null until onAdLoad runs, so resume() and destroy() do nothing before an ad has loaded
     * or after a failed load.
     */
    private var mCadData: CAdData<*>? = null
    private var mPosId = 0

    fun load(): AdScreen {
        // When HMarket.disallowAll() is true, no request is made and no callback ever fires, so
        // callers receive neither success nor error.
        if (HMarket.disallowAll()) {
            return this
        }
        // The screen width is converted from px to dp, less 60. The height is 3/2 of that width,
        // using integer division: a 360dp screen gives 300 x 450, and a 361dp screen gives 301 x
        // 451, because 903 / 2 truncates.
        val screenWidth = Ui.px2dip(Ui.getScreenWidth()) - 60

        val requestConfig = BaseAdRequestConfig.Builder()
            .setRequestPosId(mPosId)
            .setGoldPostion(false)
            .setAdPage(mPage)
            .setAdWidth((screenWidth))
            .setAdHeight(((screenWidth * 3) / 2))
            .setPosition(mAdPosition)
            .build()
        // The SDK answers asynchronously, so load() returns this straight away and all results
        // arrive later through the callback object.
        SdkAdLoader.loadInsertAd(activity, requestConfig, object : AdCallBack<CAdData<*>> {
            override fun onAdLoad(cAdData: CAdData<*>) {
                // successCall runs before the ad is stored in mCadData and before it is rendered.
                if (successCall != null) {
                    successCall!!.back(cAdData)
                }
                mCadData = cAdData
                // Of all these events, only onAdClose is passed on, as clickClose(true); the rest
                // are ignored.
                cAdData.setAdEventListener(object : AdEventListener {
                    override fun onAdShow() {
                    }

                    override fun onAdTick(l: Long) {

                    }

                    override fun onAdClose() {
                        if (clickClose != null) {
                            clickClose!!.back(true)
                        }
                    }

                    override fun onAdSkip() {
                    }

                    override fun timeOver() {
                    }

                    override fun onRenderFail() {

                    }

                    override fun onAdClick(view: View) {
                    }

                    override fun onAdCreativeClick() {
                    }

                    override fun onADStatusChanged() {

                    }

                    override fun onApiClose() {
                    }

                })

                // The event listener is attached before rendering, so close events raised while
                // the ad is on screen reach clickClose.
                cAdData.renderScreen(activity)
                // Only onSelected is passed on to the caller's dislikeListener; onCancel is
                // ignored.
                cAdData.setDislikeListener(object : DislikeListener {
                    override fun onSelected(position: Int, value: String) {
                        if (dislikeListener != null) {
                            dislikeListener!!.onSelected(position, value)
                        }
                    }

                    override fun onCancel() {

                    }


                })
            }

            // The SDK's failure message is passed to errorCall unchanged.
            override fun onAdFail(s: String) {
                if (errorCall != null) {
                    errorCall!!.back(s)
                }
            }
        })
        return this
    }


    fun successCall(successCall: DCall<CAdData<*>>): AdScreen {
        this.successCall = successCall
        return this
    }

    fun setClickClose(clickClose: DCall<Boolean>): AdScreen {
        this.clickClose = clickClose
        return this
    }

    fun errorCall(errorCall: DCall<String>): AdScreen {
        this.errorCall = errorCall
        return this
    }

    fun dislikeListener(dislikeListener: DislikeListener): AdScreen {
        this.dislikeListener = dislikeListener

        return this
    }

    companion object {

        /**
         * Copies the arguments into a new instance; nothing is requested until load() is called.
         */
        fun with(
            fragment: Activity, page: String?,
            adPosition: Int, posId: Int,
            width: Int, height: Int
        ): AdScreen {
            val adImage = AdScreen()

            val activityWeakReference = WeakReference(fragment)
            val activity = activityWeakReference.get()

            adImage.activity = activity
            adImage.mPage = page
            adImage.mAdPosition = adPosition
            adImage.mPosId = posId
            adImage.mWidth = width
            adImage.mHeight = height
            return adImage
        }
    }

    /**
     * Passes resume on only when an ad has loaded and its ad entity is non-null.
     */
    fun resume() {
        if (mCadData != null) {
            if (mCadData!!.getAdEntity() != null) {
                mCadData!!.resume()
            }
        }
    }

    /**
     * Passes destroy on only when an ad has loaded and its ad entity is non-null.
     */
    fun destroy() {
        if (mCadData != null) {
            if (mCadData!!.getAdEntity() != null) {
                mCadData!!.destroy()
            }
        }
    }
}
