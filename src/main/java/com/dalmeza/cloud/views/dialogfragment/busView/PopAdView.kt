/*
 * Decorates a pop with a static image ad loaded into the gdt_ad_container view of the inner
 * component's layout. display only records that container, so loadAd does nothing unless display
 * has run first. It adds no style root of its own, so enter and exit animations fall straight
 * through to the wrapped component. The instance observes the given lifecycle. It resumes the ad
 * on ON_RESUME while at least STARTED, and destroys it on ON_DESTROY.
 */
package com.dalmeza.cloud.views.dialogfragment.busView

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.base.helper.Log
import com.android.base.helper.Ui
import com.meltezo.adsdkgroup.callback.DislikeListener
import com.meltezo.adsdkgroup.model.CAdData
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.ad.base.AdImage
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.views.animate.StaticImageAdHelper
import com.dalmeza.cloud.views.dialogfragment.interfaces.IComponent
import com.dalmeza.cloud.views.dialogfragment.interfaces.IPopListener

class PopAdView(component: IComponent, private val lifecycle: Lifecycle?) :
    ComponentDecorator(component), LifecycleObserver {
    private var parentImageAd: ViewGroup? = null
    private var adImageRl: ViewGroup? = null
    /**
     * Ad width passed to AdImage together with mHeight, both fixed once in init.
     */
    var mWidth = 0
    var mHeight = 0

    override fun getRootView(): View? {
        return null
    }

    override fun display(
        inflater: LayoutInflater,
        container: ViewGroup?,
        popListener: IPopListener?
    ): View? {
        val normalView = super.display(inflater, container, popListener)
        // Looked up in the inner component's view, since this decorator inflates nothing of its
        // own.
        vLargeImageAdContainer = Ui.find(normalView, R.id.gdt_ad_container)
        Log.meltezo("广告==23", "view是否是空" + (vLargeImageAdContainer != null))
        return normalView
    }

    init {
        // For example, if Ui.px2dip gives 360 for the screen width and 10 for 30, mWidth is 360 −
        // 50 − 10 = 300. mHeight is then 11 × 300 / 16 = 206 after integer division.
        mWidth = Ui.px2dip(Ui.getScreenWidth()) - 50 - Ui.px2dip(30)
        mHeight = 11 * mWidth / 16
        // The lifecycle must not be null here, despite its nullable type, or the !! throws during
        // construction.
        lifecycle!!.addObserver(this)//声明一个观察者
    }

    /**
     * 功能：加载静态插屏广告
     */
    fun loadAd(mActivity: Activity, hit: String?) {
        //静态变换广告
        Log.meltezo("广告==s", "view是否是空" + (vLargeImageAdContainer != null))
        // Each call clears the container and destroys the previous AdImage, so repeated loads
        // replace the ad rather than stacking views.
        if (vLargeImageAdContainer != null) {
            vLargeImageAdContainer!!.removeAllViews()
            adImage?.destroy()
            // The white wrapper goes into the container and the light ad container into the
            // wrapper. The ad renders into the innermost one.
            parentImageAd =
                Ui.inflate(R.layout.layout_ad_white, vLargeImageAdContainer) as ViewGroup
            adImageRl = Ui.inflate(R.layout.__ad_container_light, parentImageAd) as ViewGroup
            adImage = AdImage.with(mActivity, hit, 0, adImageRl, Pos.STATIC_IMAGE, mWidth, mHeight)
                .successCall { adData: CAdData<*> ->
                    Ui.show(vLargeImageAdContainer)
                    Log.meltezo("【静态图广告】=", "成功")
                    // The renderer is chosen by the ad's renderType. When no delegate is returned,
                    // nothing is rendered, although the container is already shown.
                    val delegate = AdManager.getDelegate(adData.renderType)
                    delegate?.setRenderImageCallback {
                        // Once the image has rendered, a fresh StaticImageAdHelper is started on
                        // the padded container.
                        staticImageAdHelper = StaticImageAdHelper()
                        vLargeImageAdContainer!!.setPadding(15, 15, 15, 15)
                        staticImageAdHelper!!.setContainer(vLargeImageAdContainer)
                        staticImageAdHelper!!.start()
                    }?.renderAd(adData, mActivity, adImageRl)

                    // Only for renderType 3 does choosing a dislike option hide the container.
                    if (adData.renderType == 3) {
                        adData.setDislikeListener(object : DislikeListener {
                            override fun onSelected(index: Int, text: String) {
                                Ui.hide(vLargeImageAdContainer)
                            }

                            override fun onCancel() {}
                        })
                    }
                }
                .errorCall { s ->
                    Log.meltezo("【静态图广告=", "失败了=$s")
                    // A failed load hides the container so the pop shows no empty ad area.
                    Ui.hide(vLargeImageAdContainer)
                }
                .load(false)
        }
    }

    private var adImage: AdImage? = null
    private var staticImageAdHelper //静态插屏帮助者
            : StaticImageAdHelper? = null
    /**
     * Set by display and read by loadAd. It stays null until display has found the container.
     */
    internal var vLargeImageAdContainer: ViewGroup? = null
        get() {
            return field
        }

    /**
     * 判断生命周期是否至少处于STARTED
     */
    fun enable(): Boolean {
        // A null lifecycle or state counts as not enabled.
        return lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Log.meltezo("广告弹窗=resume")
        if (enable()) {
            adImage?.resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        if (adImage != null) {
            adImage!!.destroy()
        }
    }
}
