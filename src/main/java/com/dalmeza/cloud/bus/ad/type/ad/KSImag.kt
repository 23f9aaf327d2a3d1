/*
 * Large-image renderer that keeps the main image visible and shows the single-logo label with
 * ic_ks_logo drawn at its left.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup

import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.R

/**
 * 快手 大图
 */
class KSImag : BaseNRender() {
    override fun showImg(): Boolean {
        return true
    }

    override fun renderAds(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    ) {
        Ui.show(singleLogo)
        singleLogo?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ks_logo, 0, 0, 0)
    }
}
