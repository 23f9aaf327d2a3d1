/*
 * Contract for native ad renderers: a dislike callback set separately, and renderAd drawing an ad
 * into a root view with an optional callback.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup

import com.android.base.utils.Call
import com.meltezo.adsdkgroup.model.CAdData

interface NRender {
    /**
     * 展示 dislike回调
     */
    fun initDislike(dislike: Call?)

    /**
     * 渲染广告
     */
    fun renderAd(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    )
}
