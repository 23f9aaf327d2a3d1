/*
 * An image renderer for adType 1002. Beyond enabling the base image through showImg, it only puts
 * the ad logo bitmap into R.id.ad_icon.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.android.base.helper.Log
import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.R

/**
 * 穿山甲普通渲染 图片信息流
 */
class TTImg : BaseNRender() {
    override fun showImg(): Boolean {
        return true
    }

    override fun renderAds(cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?) {
        Log.meltezo(TAG, "TTImg")
        val vAdIcon = vRoot.findViewById<ImageView>(R.id.ad_icon)
        // Without a logo the icon view is left untouched and keeps the visibility the layout gave
        // it.
        if (cAdData?.adLogo != null) {
            Ui.show(vAdIcon)
            vAdIcon.setImageBitmap(cAdData.adLogo)
        }
    }
}
