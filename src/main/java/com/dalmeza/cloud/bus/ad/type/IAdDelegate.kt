/*
 * Base for ad renderers. It holds optional callbacks, set through chainable setters that return
 * this, which subclasses fire from their renderAd. renderAd does nothing unless overridden.
 */
package com.dalmeza.cloud.bus.ad.type

import android.app.Activity
import android.view.ViewGroup

import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData

abstract class IAdDelegate {

    protected var dislikeCallback: Call? = null
    private var renderImageCall: Call? = null
    private var adClickCallback: Call? = null

    open fun renderAd(cAdData: CAdData<*>?, baseActivity: Activity?, viewGroup: ViewGroup?) {}

    fun setDislikeCallback_2(dislikeCallback: Call?): IAdDelegate {
        this.dislikeCallback = dislikeCallback
        invokeDislikCallback()
        return this
    }

    protected fun invokeDislikCallback() {}
    fun setRenderImageCallback(renderImageCall: Call?): IAdDelegate {
        this.renderImageCall = renderImageCall
        return this
    }

    fun setAdClickCallback(adClickCallback: Call?): IAdDelegate {
        this.adClickCallback = adClickCallback
        return this
    }

    /**
     * Subclasses call this once the ad's visual is shown or its image is loaded; it does nothing
     * while no callback is set.
     */
    protected fun invokeRenderImageCall() {
        if (renderImageCall != null) {
            renderImageCall!!.back()
        }
    }

    /**
     * Subclasses call this when the ad reports a click; it does nothing while no callback is set.
     */
    protected fun invokeAdClickCall() {
        if (adClickCallback != null) {
            adClickCallback!!.back()
        }
    }
}
