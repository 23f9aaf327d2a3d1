/*
 * Fills a native ad layout from a CAdData. It shows the root, sets the title and description text
 * and a fixed icon, then loads the main image asynchronously. Once the bitmap arrives it fires the
 * inherited render-image callback. The root itself is registered as the ad's click area.
 */
package com.dalmeza.cloud.bus.ad.type

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.android.base.view.radius.RadiusTextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.function.helper.HImages

class DefaultNativeAd : IAdDelegate() {
    override fun renderAd(cAdData: CAdData<*>?, mFragment: Activity?, vRoot: ViewGroup?) {
        // A null ad leaves the container untouched, including its visibility.
        if (cAdData == null) {
            return
        }
        // The root must be non-null here, while each child lookup below tolerates a missing view
        // through safe calls.
        vRoot!!.visibility = View.VISIBLE
        val vTitle = vRoot.findViewById<TextView>(R.id.ad_title)
        val vDesc = vRoot.findViewById<TextView>(R.id.ad_desc)
        val vImage = vRoot.findViewById<ImageView>(R.id.ad_image)
        val vAdIcon = vRoot.findViewById<ImageView>(R.id.ad_icon)
        val vLook = vRoot.findViewById<RadiusTextView>(R.id.look)
        vDesc?.text = cAdData.desc
        vTitle?.text = cAdData.title
        vAdIcon?.setImageResource(R.mipmap.ad_icon_new)
        vImage?.let {
            HImages.asBitmap(mFragment, cAdData.imageUrl, object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    // The render callback fires only after Glide delivers the bitmap, so it does
                    // not run when the image load fails.
                    vImage.setImageBitmap(resource)
                    invokeRenderImageCall()
                }
            })
        }
        vLook?.visibility = View.VISIBLE
        val clickableViews: MutableList<View?> = ArrayList()
        clickableViews.add(vRoot)
        // The same one-element list is passed for both click-view arguments, so the whole root is
        // clickable.
        cAdData.registerClickView(mFragment, vRoot, clickableViews, clickableViews)
    }
}
