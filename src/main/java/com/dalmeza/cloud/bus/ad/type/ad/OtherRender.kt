/*
 * A renderer that tells BaseNRender to show the close control and the image, but draws nothing
 * itself in renderAds.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup
import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData

class OtherRender : BaseNRender() {
    override fun showClose(): Boolean {
        return true
    }

    override fun showImg(): Boolean {
        return true
    }

    public override fun renderAds(cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?) {

    }
}
