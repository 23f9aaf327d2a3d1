/*
 * Serves as the base for the app's activities, running one fixed setup order in onCreate before
 * handing off to the subclass hooks. A splash subclass that is not the task root finishes at once
 * when launched from the launcher or brought to front, and in that case setup is skipped entirely.
 * Otherwise the base sets the layout, creates a LifecycleRegistry, registers the activity in
 * ActivityContainer and creates a CompositeDisposable. It then applies the system bar style, may
 * re-run app init or the ad SDK check, and finally calls initData and setListener. The registry is
 * moved to CREATED, STARTED and DESTROYED by hand, and onDestroy unregisters the activity and
 * disposes the subscriptions.
 */
package com.dalmeza.cloud.bus.page.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.base.helper.Actionbar
import com.android.base.helper.Log
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.AdManager
import com.dalmeza.cloud.bus.config.AppInit
import com.dalmeza.cloud.sys.utils.ActivityContainer
import io.reactivex.disposables.CompositeDisposable

/**
 * Note: Do not implement your business logic at the Base layer. Create a subclass and implement it.
 */
abstract class BaseActivity : Activity(), LifecycleOwner {
    /**
     * Created in onCreate, or lazily in getLifecycle if something asks before then. This class
     * sets only the CREATED, STARTED and DESTROYED states.
     */
    var lifecycleRegistry: LifecycleRegistry? = null
    /**
     * Collects subscriptions tied to this activity; it is disposed and nulled in onDestroy.
     */
    var disposable: CompositeDisposable? = null
    private var actionbar: Actionbar.DefaultActionbar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A duplicate splash on top of an existing task is finished when the intent is a
        // brought-to-front relaunch or a launcher MAIN intent. The return skips every later step,
        // so initData never runs for it.
        if (isSplash()) {
            if (!isTaskRoot) {
                val intent = intent
                if (intent != null) {
                    val action = intent.action
                    if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0 || intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                        finish()
                        return
                    }
                }
            }
        }
        // The layout is set before initData so that subclasses can look up views there.
        setContentView(setLayoutResourceID())
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry!!.setCurrentState(Lifecycle.State.CREATED)
        ActivityContainer.getInstance().addActivity(this)
        disposable = CompositeDisposable()
        initImmersionBar()
        // A non-null savedInstanceState means the activity is being recreated, so non-splash pages
        // re-run AppInit.init before use.
        if (!isSplash() && savedInstanceState != null) {
            AppInit.init()
        }
        // Subclasses return false to skip the ad SDK check; BrowserActivity does this.
        if (doInitSdk()) {
            //初始化广告sdk在这里
            Log.meltezo("重新初始化")
            AdManager.ensureAdSdkIsValid()
        }
        // Both hooks run last, after the lifecycle, the container entry, the disposable and the
        // bars are all in place.
        initData()
        setListener()
    }

    protected open fun isSplash(): Boolean {
        return false
    }

    protected abstract fun setLayoutResourceID(): Int

    protected open fun doInitSdk(): Boolean {
        return true
    }

    /**
     * The method is not open, so it always returns true and initImmersionBar always takes its
     * first branch.
     */
    protected fun isFullScreen(): Boolean {
        return true
    }

    protected abstract fun initData()
    protected fun setListener() {}
    protected fun initImmersionBar() {
        if (isFullScreen()) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarEnable(true)
                .fullScreen(true)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarEnable(true)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarColor(R.color.white)
                .navigationBarAlpha(0.2f)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .init()
        }
    }

    /**
     * Nothing is written to outState, and the superclass implementation is not called.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    protected fun init(savedInstanceState: Bundle?) {}
    /**
     * Creates the registry on demand, so observers attached before onCreate still get a registry.
     */
    override fun getLifecycle(): Lifecycle {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        return lifecycleRegistry!!
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry?.setCurrentState(Lifecycle.State.STARTED)
    }

    override fun onDestroy() {
        // The DESTROYED state is set before super.onDestroy, so observers see it while the
        // activity is still being torn down.
        lifecycleRegistry?.setCurrentState(Lifecycle.State.DESTROYED)
        ActivityContainer.getInstance().removeActivity(this)
        super.onDestroy()
        // Dispose cancels every held subscription, and nulling the field makes later accesses see
        // no container.
        if (disposable != null) {
            disposable?.dispose()
            disposable?.clear()
            disposable = null
        }
    }

    /**
     * Generic wrapper so that the caller's declared type picks the view type without a cast.
     */
    protected fun <T : View?> findView(resId: Int): T {
        return super.findViewById(resId)
    }

    fun startActivity(clz: Class<*>) {
        startActivity(Intent(this, clz))
    }

    /**
     * With a null bundle, the intent carries no extras.
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * The bar is built once; later calls return the same instance and ignore defaultUp. With
     * defaultUp, the up icon finishes the activity.
     */
    @JvmOverloads
    fun actionbar(defaultUp: Boolean = true): Actionbar? {
        if (actionbar == null) {
            actionbar = Actionbar.custom(this)
            if (defaultUp && actionbar != null) {
                actionbar?.setUpIcon(R.mipmap.ic_back)?.onUp { finish() }
            }
        }
        return actionbar
    }
}
