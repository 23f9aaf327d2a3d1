/*
 * GDT large-image renderer. It keeps the main image visible and, for GDT native data carrying an
 * ad entity, binds that entity to the layout's NativeAdContainer.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup

import com.android.base.helper.Log
import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.dalmeza.cloud.R
import com.qq.e.ads.nativ.widget.NativeAdContainer

class GDTImg : BaseNRender() {
    override fun showImg(): Boolean {
        return true
    }

    override fun renderAds(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    ) {
        // Other data types get only the shared rendering from BaseNRender.
        if (cAdData is CAdDataGdtNative) {
            Log.meltezo(TAG, "GDTImg")
            val adEntity = cAdData.adEntity
            if (adEntity != null) {
                val adContainer: NativeAdContainer = vRoot.findViewById(R.id.gdt_ad_container)
                adEntity.bindAdToView(mFragment, adContainer, null, null, null)
            }
        }
    }
}
