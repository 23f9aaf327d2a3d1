/*
 * A video renderer for adType 1002. It takes the ad SDK's own adView from CAdDataTTAdNative and
 * centres it full size in a container, then shows the logo bitmap as TTImg does. adIconResource
 * supplies a drawable for the base class.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.android.base.helper.Log
import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative
import com.dalmeza.cloud.R

/**
 *  穿山甲 自渲染
 */
class TTVideo : BaseNRender() {
    override fun adIconResource(): Int {
        return R.mipmap.ad_icon_tt_new
    }

    public override fun renderAds(cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?) {
        // Any other CAdData subclass, or a null adEntity, skips the video part but still gets the
        // logo below.
        if (cAdData is CAdDataTTAdNative) {
            val mTTNativeAd = cAdData.adEntity
            if (mTTNativeAd != null) {
                Log.meltezo(TAG, "TTVideo")
                val adView: View = mTTNativeAd.adView
                var rlVideo: RelativeLayout? = vRoot.findViewById(R.id.rl_tt_video)
                // Layouts without rl_tt_video fall back to ad_container. If neither exists, the !!
                // below throws.
                if (rlVideo == null) {
                    rlVideo = vRoot.findViewById(R.id.ad_container)
                }
                Ui.show(rlVideo)
                val rl = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                rl.addRule(RelativeLayout.CENTER_IN_PARENT)
                // addView throws if adView already has a parent, so the same ad view cannot be
                // placed twice.
                rlVideo!!.addView(adView, rl)
            }
        }
        val vAdIcon = vRoot.findViewById<ImageView>(R.id.ad_icon)
        if (cAdData?.adLogo != null) {
            Ui.show(vAdIcon)
            vAdIcon.setImageBitmap(cAdData.adLogo)
        }
    }

}
