/*
 * Shows one image ad and one banner ad on demand inside a ConstraintLayout, and reports each
 * result back through Plugin. The show methods first hide and place a container, then destroy any
 * earlier ad object and build a new AdImage or AdBanner that starts loading at once. On success a
 * renderer chosen by AdManager.getDelegate draws the ad into the container, which is then shown;
 * on failure the container is hidden and the error is reported. The hide methods destroy the ad
 * and set a flag that makes any late success callback do nothing. adInit must be called before
 * either show method, because both read the lateinit activity.
 */
package com.dalmeza.cloud.views.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.helper.Log
import com.android.base.helper.Ui
import com.android.base.utils.DCall
import com.meltezo.adsdkgroup.callback.DislikeListener
import com.meltezo.adsdkgroup.callback.TemplateEventListener
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.ad.base.AdBanner
import com.dalmeza.cloud.bus.ad.base.AdImage
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.databinding.LayoutBusAdsBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.sys.utils.BuglyUtils
import kotlin.math.abs
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.Plugin

class BusAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The ad objects currently held; each show call replaces them and each hide call destroys them
     * and sets them to null.
     */
    private var pageGameAdImage: AdImage? = null
    private var pageGameAdBanner: AdBanner? = null
    // Set once the ad is hidden so late load results are not shown
    private var hideAdImg = false
    /**
     * The banner version of hideAdImg, checked in the banner success callback.
     */
    private var hideAdBanner = false

    /**
     * Accessing this before adInit throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppActivity

    /**
     * The two buttons in the inflated layout call the show methods with fixed arguments.
     */
    val bind = LayoutBusAdsBinding.inflate(LayoutInflater.from(context), this, true).apply {
        btImg.clickWithTrigger {
            showImg(0, 825, Ui.getScreenWidth(), 0, "234")
        }
        btBanner.clickWithTrigger {
            showBanner("123")
        }
    }

    fun adInit(activity: AppActivity) {
        this.activity = activity
    }

    /**
     * Arguments are pixel bounds. Width and height are absolute differences: left 0, right 1080,
     * top 825, bottom 0 gives 1080 x 825 px. top only sets the height, while left and bottom set
     * the margins.
     */
    fun showImg(left: Int, top: Int, right: Int, bottom: Int, posName:String) {
        hideAdImg = false
        Log.meltezo(
            "【AppActivity】 ", "静态图展示==" + left
                    + "==" + top
                    + "==" + right
                    + "==" + bottom
                    + "==" + posName
        )
        val mWidth = abs(right - left)
        val mheight = abs(bottom - top)
        // The container stays hidden until dcall shows it after a successful load.
        Ui.hide(bind.rlImgAd)
        val imgAdParams = bind.rlImgAd.layoutParams as ConstraintLayout.LayoutParams
        imgAdParams.width = mWidth
        imgAdParams.height = mheight
        imgAdParams.marginStart = left
        imgAdParams.bottomMargin = bottom
        bind.rlImgAd.requestLayout()
        bind.rlImgAd.bringToFront()
        // Destroys the previous ad first, so only one image ad is held at a time.
        pageGameAdImage?.apply {
            destroy()
            pageGameAdImage = null
        }
        Log.meltezo("静态图广告传入参数=",Pos.STATIC_IMAGE)
        this@BusAdView.pageGameAdImage = AdImage.with(
            activity,
            posName,
            0,
            bind.includeImgAd.gdtAdContainer,
            Pos.STATIC_IMAGE,
            Ui.px2dip(mWidth),
            Ui.px2dip(mheight)
        ).apply {
            // Success goes to the shared dcall field, which is declared below.
            successCall(dcall)
            errorCall {
                hideAdImage()
                Plugin.callError("showAdImageCallback")
                BuglyUtils.postCatchedException(Exception("image失败=$it"))
            }
            load(false)
        }
    }

    /**
     * The flag is set after destroy, so a load result that arrives later is ignored by dcall.
     */
    fun hideAdImage() {
        pageGameAdImage?.apply {
            destroy()
            pageGameAdImage = null
        }
        Ui.hide(bind.rlImgAd)
        hideAdImg = true
    }

    /**
     * The banner spans the screen width and is 70 dp high; unlike showImg, it does not change the
     * container's layout params.
     */
    fun showBanner(posName: String) {
        hideAdBanner = false
        val mWidth = Ui.getScreenWidth()
        val mHeight = Ui.dip2px(70)
        Ui.hide(bind.rlBannerAd)
        bind.rlBannerAd.bringToFront()
        pageGameAdBanner?.apply {
            destroy()
            pageGameAdBanner = null
        }
        this@BusAdView.pageGameAdBanner = AdBanner.with(
            activity,
            posName,
            0,
            bind.includeBannerAd.gdtAdContainer,
            Pos.BANNER_AD,
            Ui.px2dip(mWidth),
            Ui.px2dip(mHeight)
        ).apply {
            successCall {
                // Skips rendering if hideBanner ran after this load started.
                if (!hideAdBanner) {
                    Log.meltezo("banner类型==" + it.adType)
                    if (it != null) {
                        AdManager.getDelegate(it.renderType)?.renderAd(
                            it,
                            activity,
                            bind.includeBannerAd.gdtAdContainer
                        )
                        Ui.show(bind.rlBannerAd)
                        Plugin.callSucess("showBannerCallback")
                        // Disliking or cancelling only hides the container; the banner object is
                        // kept until the next show or hide call.
                        it.dislikeListener = object : DislikeListener {
                            override fun onSelected(index: Int, reason: String) {
                                Ui.hide(bind.rlBannerAd)
                            }

                            override fun onCancel() {
                                Ui.hide(bind.rlBannerAd)
                            }
                        }
                    }
                }
            }
            errorCall {
                // Unlike the image error path, this only hides the container and leaves
                // pageGameAdBanner set.
                Ui.hide(bind.rlBannerAd)
                Plugin.callError("showBannerCallback")
                BuglyUtils.postCatchedException(Exception("banner失败=$it"))
            }
            load(false)
        }
    }

    fun hideBanner() {
        pageGameAdBanner?.apply {
            destroy()
            pageGameAdBanner = null
        }
        Ui.hide(bind.rlBannerAd)
        hideAdBanner = true
    }

    /**
     * Every image load uses this handler; it does nothing once hideAdImage has set hideAdImg.
     */
    private val dcall = DCall<CAdData<*>>{
        if (!hideAdImg) {
            AdManager.getDelegate(it.renderType)
                ?.setDislikeCallback_2 {
                    hideAdImage()
                }?.renderAd(
                    it,
                    activity,
                    bind.includeImgAd.gdtAdContainer
                )
            Ui.show(bind.rlImgAd)
            Log.meltezo("静态图类型==" + it.adType)
            Plugin.callSucess("showAdImageCallback")
            // Dislike and template listeners are attached only for render type 3, and a close or
            // dislike destroys the ad through hideAdImage.
            if (it.renderType == 3) {
                it.dislikeListener = object : DislikeListener {
                    override fun onSelected(index: Int, reason: String) {
                        hideAdImage()
                    }

                    override fun onCancel() {
                        hideAdImage()
                    }
                }
                it.templateEventListener = object : TemplateEventListener {
                    override fun onAdShow() {
                        Log.meltezo("事件触发==onAdShow")
                    }
                    override fun onAdClick() {}

                    override fun onAdFail(message: String?) {}

                    override fun onRenderFail() {}

                    override fun onADClosed() {
                        Log.meltezo("事件触发==onADClosed")
                        hideAdImage()
                    }

                    override fun onAdLoad() {}
                }
            }
        }
    }
}
