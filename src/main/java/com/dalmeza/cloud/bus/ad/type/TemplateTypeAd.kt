/*
 * Renders any template-capable ad into a container. Show and click events are relayed to the
 * inherited render and click callbacks, and all other events are ignored.
 */
package com.dalmeza.cloud.bus.ad.type

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.android.base.helper.Ui
import com.meltezo.adsdkgroup.callback.AdEventListener
import com.meltezo.adsdkgroup.model.CAdData

class TemplateTypeAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, baseFragment: Activity?, viewGroup: ViewGroup?) {
        // When the ad or activity is missing, or the activity is already destroyed, it returns
        // before touching the container, so it neither shows it nor renders into it.
        if (cAdData == null || baseFragment == null || baseFragment.isDestroyed) {
            return
        }
        Ui.show(viewGroup)
        cAdData.renderTemplate(viewGroup)
        cAdData.setAdEventListener(object : AdEventListener {
            override fun timeOver() {}
            override fun onAdSkip() {}
            override fun onAdShow() {
                invokeRenderImageCall()
            }

            override fun onAdClick(view: View?) {
                invokeAdClickCall()
            }

            override fun onAdTick(l: Long) {}
            override fun onAdClose() {}
            override fun onRenderFail() {}
            override fun onADStatusChanged() {}
            override fun onAdCreativeClick() {}
            override fun onApiClose() {}
        })
    }
}
