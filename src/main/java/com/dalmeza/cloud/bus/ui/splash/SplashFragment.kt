/*
 * Shows the splash screen and lets ConfigContext drive startup, carrying out each step it requests
 * through the ISplashView callbacks: the first-open privacy hint, permission requests, the splash
 * ad and the jump to login or the main game. Results go back to ConfigContext through
 * afterPermissionGranted, afterPermissionHint and jump. The configContext and applyPermission
 * fields are shared by these callbacks, so a stored permission request can be repeated later.
 */
package com.dalmeza.cloud.bus.ui.splash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.dalmeza.cloud.sys.utils.NotificationUtils
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.base.AdSplash
import com.dalmeza.cloud.bus.ad.interfaces.ISplashEvent
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.function.helper.MPermission
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.bus.net.remote.model.VmMj
import com.dalmeza.cloud.bus.page.browser.BrowserActivity
import com.dalmeza.cloud.bus.page.initialize.ConfigContext
import com.dalmeza.cloud.bus.page.initialize.ISplashView
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.LayoutSplashBinding
import com.dalmeza.cloud.sys.channel.receiveTag
import com.dalmeza.cloud.sys.expand.FragmentExp
import com.yl.lib.sentry.hook.PrivacySentry

import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppViewModel

class SplashFragment : BasePageFragment<LayoutSplashBinding>(), ISplashView {
    companion object {
        fun newInstance() = SplashFragment()
    }

    override fun setPageName() = "欢迎页"
    override fun setPageViewTag(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LayoutSplashBinding = LayoutSplashBinding.inflate(inflater, container, false)

    private val viewModel: SplashViewModel by viewModels()
    private val mainViewModel: AppViewModel by activityViewModels()
    private var splashAd: AdSplash? = null

    private var configContext: ConfigContext = ConfigContext()

    /**
     * Holds the last request passed to applyForPermission so the EVENT_PERMISSION_BACK handler can
     * repeat it. It stays null until that callback runs.
     */
    private var applyPermission: VmMj? = null
    override fun onPageCreate() {}
    /**
     * The cast requires the host activity to be an AppActivity.
     */
    override fun handleBack() {
        super.handleBack()
        (mActivity as AppActivity).tryFinish()
    }

    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
        if (!LocalSPData.isShowIcon) {
            mBinding.includeSplash.logo.visibility = View.INVISIBLE
        }
        // Passes this fragment as the ISplashView that ConfigContext calls back into.
        configContext.startup(this)

        // When useA() is false, the handler repeats the permission request with the stored
        // applyPermission and forwards the result.
        receiveTag("EVENT_PERMISSION_BACK") {
            if (!FunctionSingle.instance.function.useA())
                MPermission.applyPermission(mActivity, applyPermission) {
                    if (null!=configContext)
                        configContext.afterPermissionGranted(it)
                }
        }
    }

    override fun showPermissionHit() {
        //是否第一次安装打开
        NDialog.showFirstOpenHint(mActivity, object : NDialog.ClickListener {
            override fun user() {
                BrowserActivity.start(mActivity, HUrlApp.agreementUrl())
                HHit.appClick("首次打开提示", "用户协议")
            }

            override fun privaty() {
                BrowserActivity.start(mActivity, HUrlApp.privacyUrl())
                HHit.appClick("首次打开提示", "隐私协议")
            }
        }) {
            // This trailing dialog callback marks the privacy notice as shown before ConfigContext
            // moves past the hint step.
            PrivacySentry.Privacy.updatePrivacyShow()
            configContext.afterPermissionHint()
        }
    }

    override fun applyForPermission(applyPermission: VmMj?) {
        Log.e(TAG, "applyPermission=$applyPermission")
        this.applyPermission = applyPermission
        MPermission.applyPermission(
            mActivity, applyPermission
        ) {
            if (null!=configContext)
                configContext.afterPermissionGranted(it)
        }
        // Records the notification state as 开 when enabled and 关 otherwise.
        HHit.appStatus("通知开启状态", if (NotificationUtils.isOpenNotification(mActivity)) "开" else "关")
    }

    /**
     * Reports a granted permission from outside the ISplashView callbacks and always passes true.
     */
    fun afterPermissionGranted() {
        if (null!=configContext)
            configContext.afterPermissionGranted(true)
    }


    override fun goLogin(canGoback: Boolean) {
        // When useA() is true, login is skipped and canGoback is ignored.
        if (FunctionSingle.instance.function.useA()) {
            goMainGame()
        } else {
            val find = FragmentExp.findNavControllerSafely(this,fragmentId())
            find?.navigate(
                SplashFragmentDirections.actionSplashFragmentToLoginFragment(canGoback)
            )
        }
    }

    override fun goMainGame() {
        // If no NavController is found, nothing happens: there is no pop and no goHome.
        val find = FragmentExp.findNavControllerSafely(this,fragmentId())
        find?.apply {
            navigateUp()
            mainViewModel.goHome(true)
        }
    }

    override fun appUserRecord(isPop: Boolean) {
        Log.e(TAG, "isPop=$isPop")
        // When isPop is true, the host checks the notification permission. When it is false, only
        // setCountFlag(false) is called.
        if (isPop) {
            (mActivity as AppActivity).checkNotificationPermission(false, false)
        } else {
            (mActivity as AppActivity).setCountFlag(false)
        }
    }

    /**
     * Both dismiss and errorCall call jump with the same isFirst, so startup continues whether the
     * ad finishes or fails.
     */
    override fun showSplash(isFirst: Boolean) {
        splashAd = AdSplash.with(
            mActivity,
            "Splash",
            0,
            mBinding.layoutSplashContainer,
            Pos.SPLASH,
            object : ISplashEvent() {
                override fun dismiss() {
                    configContext.jump(isFirst)
                }

                override fun click() {

                }
            },
        ).errorCall {
            configContext.jump(isFirst)
        }.load()
    }

    /**
     * ConfigContext is torn down before the base view teardown and the ad afterwards. splashAd is
     * null if showSplash never ran.
     */
    override fun onDestroyView() {
        configContext.destory()
        super.onDestroyView()
        splashAd?.destory()
    }

    override fun fragmentId(): Int = R.id.splashFragment
}
