/*
 * Picks a BaseNRender subclass for a native ad from its material type and network type, then hands
 * the ad data and root view to that renderer. The chosen renderer is kept in nRender and gets the
 * delegate's dislikeCallback first. Its completion callback is wired to invokeRenderImageCall.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.view.ViewGroup
import com.android.base.helper.Log
import com.android.base.helper.Ui
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.bus.ad.type.IAdDelegate

/**
 * 信息流 渲染
 */
class NativeTypeAd : IAdDelegate() {
    /**
     * Only assigned when a type matches, so an unmatched type keeps whatever renderer it already
     * held, or none.
     */
    var nRender: BaseNRender? = null
    override fun renderAd(cAdData: CAdData<*>?, mFragment: Activity?, vRoot: ViewGroup?) {
        // On missing input or a destroyed activity it returns before Ui.show, so vRoot keeps its
        // prior visibility.
        if (cAdData == null || mFragment == null || (mFragment.isDestroyed) || vRoot == null) {
            return
        }
        // The cases below compare the value returned by AdUtils.getAdType, not the raw field.
        val adType = AdUtils.getAdType(cAdData.adType)
        val materialType = cAdData.materialType
        Ui.show(vRoot)
        Log.meltezo(TAG, "类型materialType==$materialType   adType=$adType==广告id==")
        // 10001 为自渲染视频素材，其余按图片渲染
        if (materialType == 10001) {
            // Video material has renderers only for 1002 and 1021; 1011 gets one only in the image
            // branch.
            when (adType) {
                1002 -> {
                    //穿山甲自渲染
                    nRender = TTVideo()
                }
                1021 -> {
                    //快手自渲染
                    nRender = KSVideo()
                }
                else -> {}
            }
        } else {
            when (adType) {
                1002 -> {
                    //穿山甲
                    nRender = TTImg()
                }
                1011 -> {
                    //广点通
                    nRender = GDTImg()
                }
                1021 -> {//快手
                    nRender = KSImag()
                }
                else -> {}
            }
        }
        // The safe calls skip both steps when nRender was never assigned.
        nRender?.initDislike(dislikeCallback)
        nRender?.renderAd(cAdData, mFragment, vRoot) {
            invokeRenderImageCall()
        }
    }

    companion object {
        val TAG = "【NativeTypeAd】=="
    }
}
