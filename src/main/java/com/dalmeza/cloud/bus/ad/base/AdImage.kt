/*
 * Loads an image ad into a given container and, by default, renders it there. `with` stores the
 * request fields, the chained setters attach callbacks, and `load` sends a `BaseAdRequestConfig`
 * through `SdkAdLoader.loadImgAd`. On success the result is stored for `resume` and `destroy`. A
 * dislike hook that hides the container is installed, and drawing is delegated to whatever
 * `AdManager.getDelegate` returns for the ad's `renderType`.
 */
package com.dalmeza.cloud.bus.ad.base

import android.app.Activity
import android.view.ViewGroup
import com.android.base.helper.Ui
import com.android.base.utils.DCall
import com.meltezo.adsdkgroup.callback.AdCallBack
import com.meltezo.adsdkgroup.callback.DislikeListener
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.function.helper.HMarket
import java.lang.ref.WeakReference

class AdImage {
    private var baseActivity: Activity? = null
    private var mAdPosition:Int = 0
    private var mPosId: Int = 0
    private var mPage: String? = null
    private var mViewGroup: ViewGroup? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mCadData: CAdData<*>? = null
    private var successCall: DCall<CAdData<*>>? = null
    private var errorCall: DCall<String>? = null
    /**
     * The caller's listener; it is called only after the container has already been hidden.
     */
    private var dislikeListener: DislikeListener? = null

    /**
     * With `toRender` false the ad is still requested and stored, but the dislike hook and
     * rendering are skipped, leaving display to the caller through `successCall`.
     */
    fun load(toRender: Boolean = true): AdImage {
        if (HMarket.disallowAll()) {
            return this
        }
        // With no activity, nothing is requested and neither callback fires.
        if (baseActivity != null) {
            val builder = BaseAdRequestConfig.Builder().setRequestPosId(mPosId)
                .setGoldPostion(false)
                .setAdPage(mPage)
                .setAdWidth(mWidth)
                .setAdHeight(mHeight)
                .setPosition(mAdPosition)
                .setParentView(mViewGroup)
            SdkAdLoader.loadImgAd(baseActivity, builder.build(),object :AdCallBack<CAdData<*>>{
                override fun onAdLoad(cAdData: CAdData<*>?) {
                    // `successCall` gets only non-null data, yet the next line stores the result
                    // even when it is null. A null result therefore drops the reference to any
                    // earlier ad, and `resume` and `destroy` then do nothing.
                    if (successCall != null && cAdData!=null) {
                        successCall?.back(cAdData)
                    }
                    mCadData = cAdData
                    // Ads whose `adType` is 1017 never get the dislike hook or rendering here,
                    // whatever `toRender` says.
                    if (cAdData != null && cAdData.adType != 1017 && toRender) {
                        cAdData.setDislikeListener(object :DislikeListener{
                            override fun onSelected(position: Int, value: String) {
                                // 用户关闭广告后直接隐藏广告位
                                Ui.hide(mViewGroup)
                                if (dislikeListener != null) {
                                    dislikeListener!!.onSelected(position, value)
                                }
                            }

                            override fun onCancel() {}

                        })
                        // If no delegate exists for this `renderType`, the ad stays stored but
                        // nothing is drawn and no error is reported.
                        val renderDelegate = AdManager.getDelegate(cAdData.renderType)
                        if (renderDelegate != null) {
                            renderDelegate.renderAd(cAdData, baseActivity, mViewGroup)
                        }
                    }
                }

                override fun onAdFail(fail: String) {
                    // On failure the container is hidden before the caller's error callback runs.
                    Ui.hide(mViewGroup)
                    if (errorCall != null) {
                        errorCall?.back(fail)
                    }
                }
            })
        }

        return this
    }

    fun successCall(successCall: DCall<CAdData<*>>?): AdImage {
        this.successCall = successCall
        return this
    }

    fun errorCall(errorCall: DCall<String>?): AdImage {
        this.errorCall = errorCall
        return this
    }
    fun dislikeListener(listener: DislikeListener?): AdImage {
        this.dislikeListener = listener
        return this
    }

    fun resume() {
        // Forwards only when both the stored ad and its `adEntity` are non-null.
        mCadData?.apply {
            adEntity?.apply {
                mCadData!!.resume()
            }
        }
    }

    fun destroy() {
        // Releases the stored ad only if it and its `adEntity` exist; the field keeps its
        // reference afterwards.
        mCadData?.apply {
            adEntity?.apply {
                when (renderType) {
                    1 -> {
                    }
                    2 -> {
                    }
                }
                mCadData!!.destroy()
            }
        }
    }

    companion object {

        /**
         * `viewGroup` is the parent view in the request, the render target for the delegate, and
         * the view hidden on failure or dislike.
         */
        fun with(
            fragment: Activity,
            page: String?,
            adPosition: Int,
            viewGroup: ViewGroup?,
            posId:Int,
            width:Int,
            height:Int
        ): AdImage {
            val adImage = AdImage()
            adImage.baseActivity = WeakReference(fragment).get()
            adImage.mPage = page
            adImage.mAdPosition = adPosition
            adImage.mViewGroup = viewGroup
            adImage.mPosId = posId
            adImage.mWidth = width
            adImage.mHeight = height
            return adImage
        }
    }

    fun load(): AdImage {
        return load(true)
    }
}
