/*
 * Shared rendering for self-drawn native ads. renderAd first runs baseInfo, which binds the
 * layout's common views, then hands off to the subclass's renderAds. baseInfo hides the media
 * views and shows the image and close button according to the showImg and showClose hooks. It then
 * fills in the text, loads the image and registers the root for clicks. The close button fires the
 * callback stored by initDislike, and subclasses reuse the view fields baseInfo assigns.
 */
package com.dalmeza.cloud.bus.ad.type.ad

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.android.base.glide.GlideApp
import com.android.base.helper.Ui
import com.android.base.utils.Call
import com.android.base.view.radius.RadiusTextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.function.helper.HImages

import java.util.ArrayList

abstract class BaseNRender : NRender {
    /**
     * Set by initDislike and read only when the close button is tapped, so it may be set before or
     * after rendering.
     */
    private var dislikeCallback: Call? = null

    private var ivClose: View? = null
    private var vTitle: TextView? = null
    private var vDesc: TextView? = null
    protected var vImage: ImageView? = null
    private var vAdIcon: ImageView? = null
    protected var singleLogo: TextView? = null

    /**
     * 视频 容器
     */
    protected var ksVideoFramlayout: FrameLayout? = null

    override fun initDislike(dislike: Call?) {
        dislikeCallback = dislike
    }

    override fun renderAd(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    ) {
        // baseInfo must run first because it assigns the view fields subclasses read and hides
        // views they may show again.
        baseInfo(cAdData, mFragment, vRoot, call)
        renderAds(cAdData, mFragment, vRoot, call)
    }

    /**
     * Defaults to false, so the main image stays hidden unless a subclass opts in.
     */
    protected open fun showImg(): Boolean {
        return false
    }

    /**
     * 各个 广告 渲染
     */
    protected abstract fun renderAds(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    )

    private fun baseInfo(
        cAdData: CAdData<*>?, mFragment: Activity, vRoot: ViewGroup, call: Call?
    ) {
        ivClose = vRoot.findViewById(R.id.iv_close)
        vTitle = vRoot.findViewById(R.id.ad_title)
        vDesc = vRoot.findViewById(R.id.ad_desc)
        vImage = vRoot.findViewById(R.id.ad_image)
        vAdIcon = vRoot.findViewById(R.id.ad_icon)
        // These four lookups are typed non-null, so the layout must contain each id or the
        // assignment throws.
        val vLook: RadiusTextView = vRoot.findViewById(R.id.look)
        val ivLook: ImageView = vRoot.findViewById(R.id.iv_look)
        val gdtMediaView: View = vRoot.findViewById(R.id.gdt_mediaView)
        val rlTtVideo: ViewGroup = vRoot.findViewById(R.id.rl_tt_video)
        singleLogo = vRoot.findViewById(R.id.tv_gdt_logo)
        ksVideoFramlayout = vRoot.findViewById(R.id.feed_container)
        // Every optional media view starts hidden; subclasses show only the ones their format
        // uses.
        Ui.hide(vImage, gdtMediaView, rlTtVideo, singleLogo, ksVideoFramlayout)
        if (showClose()) {
            Ui.show(ivClose)
        } else {
            Ui.hide(ivClose)
        }
        if (showImg()) {
            Ui.show(vImage)
        } else {
            Ui.hide(vImage)
        }
        if (ivClose != null) {
            // The listener reads dislikeCallback at tap time, so a null callback makes the tap do
            // nothing.
            ivClose!!.setOnClickListener { v: View? ->
                if (dislikeCallback != null) {
                    dislikeCallback!!.back()
                }
            }
        }
        Ui.show(ivLook, vTitle)
        vDesc?.text = cAdData?.desc ?: ""
        vTitle?.text = cAdData?.title ?: ""
        if (vImage != null) {
            // With more than three image URLs only the first is loaded, straight into the view and
            // without firing call. Otherwise the single imageUrl is loaded and call fires once the
            // bitmap is set. For example, four URLs load imageUrls[0] and never fire call.
            if (cAdData?.imageUrls != null && cAdData.imageUrls.size > 3) {
                GlideApp.with(mFragment).load(cAdData.imageUrls[0]).into(vImage!!)
            } else {
                HImages.asBitmap(mFragment, cAdData?.imageUrl,
                    object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap?>?
                        ) {
                            vImage!!.setImageBitmap(resource)
                            call?.back()
                        }
                    })
            }
        }
        // The ad logo is shown only when the type's first four digits equal 1002 and a logo bitmap
        // exists, so adType 100215 with a logo qualifies.
        if (AdUtils.getAdType(cAdData?.adType ?: 0) == 1002 && (cAdData?.adLogo ?: null) != null) {
            Ui.show(vAdIcon)
            if (vAdIcon != null) {
                vAdIcon!!.setImageBitmap(cAdData?.adLogo)
            }
        } else {
            Ui.hide(vAdIcon)
        }
        val clickableViews: MutableList<View?> = ArrayList()
        // The root is the only clickable view and is passed for both click-view arguments.
        clickableViews.add(vRoot)
        cAdData?.registerClickView(mFragment, vRoot, clickableViews, clickableViews)
    }

    protected open fun adIconResource(): Int {
        return 0
    }

    /**
     * Defaults to true; subclasses return false to keep the close button hidden.
     */
    protected open fun showClose(): Boolean {
        return true
    }
    companion object {
        val TAG = "【自渲染广告】"
    }
}
