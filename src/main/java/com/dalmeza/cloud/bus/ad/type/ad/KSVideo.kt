/*
 * Video renderer that shows the video frame and logo label the base class hid. It then has the ad
 * draw its video into that frame.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup

import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.R

/**
 * 快手 视频 广告
 */
class KSVideo : BaseNRender() {
    override fun renderAds(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    ) {
        Ui.show(ksVideoFramlayout, singleLogo)
        singleLogo?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ks_logo, 0, 0, 0)
        // Skipped when the layout has no feed_container or no ad was given.
        if (ksVideoFramlayout != null && cAdData != null) {
            cAdData.renderDraw(ksVideoFramlayout!!)
        }
    }
}
