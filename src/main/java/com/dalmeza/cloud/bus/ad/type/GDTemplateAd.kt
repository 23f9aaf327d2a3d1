/*
 * Renders a template ad whose data is cast to the GDT template type. It shows the container and
 * draws the template into it. It then installs a listener that relays show and click events to the
 * inherited render and click callbacks and ignores every other event.
 */
package com.dalmeza.cloud.bus.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.android.base.helper.Ui
import com.meltezo.adsdkgroup.callback.AdEventListener
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate

class GDTemplateAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, baseFragment: Activity?, viewGroup: ViewGroup?) {
        Ui.show(viewGroup)
        // Callers must pass a CAdDataGdtTemplate; any other value makes this cast throw.
        val cAdDataGdtTemplate = cAdData as CAdDataGdtTemplate
        cAdDataGdtTemplate.renderTemplate(viewGroup)
        cAdDataGdtTemplate.adEventListener = object : AdEventListener {
            override fun onAdShow() {
                invokeRenderImageCall()
            }

            override fun onAdClick(view: View?) {
                invokeAdClickCall()
            }

            override fun onAdClose() {}
            override fun onAdSkip() {}
            override fun onAdTick(l: Long) {}
            override fun onAdCreativeClick() {}
            override fun onRenderFail() {}
            override fun timeOver() {}
            override fun onADStatusChanged() {}
            override fun onApiClose() {}


        }
    }
}
