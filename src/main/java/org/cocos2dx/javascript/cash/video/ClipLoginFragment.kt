/*
 * Shows a WeChat-only login page with the skip button hidden. A LoginContext bound to this page's
 * lifecycle runs the login and calls back through ILoginView for the loading state and for goMain.
 * A tap starts the login only while the agreement checkbox is ticked. On success the page
 * navigates to main and tells the shared view model to go home with true.
 */
package org.cocos2dx.javascript.cash.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.android.base.helper.Toast
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.page.login.ILoginView
import com.dalmeza.cloud.bus.page.login.LoginContext
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.LoginBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppViewModel

/**
 * Clip flavour login: WeChat only; back leaves the app unless canBack.
 */
class ClipLoginFragment : BasePageFragment<LoginBinding>(), ILoginView {
    private val mainViewModel by activityViewModels<AppViewModel>()
    /**
     * canBack comes from the navigation arguments; the video and install pages pass true.
     */
    private val args by navArgs<ClipLoginFragmentArgs>()
    /**
     * Stays null until onViewMCreated builds it, hence the safe call in the click handler.
     */
    private var loginContext: LoginContext? = null

    override fun fragmentId() = R.id.clipLoginFragment

    override fun setPageName() = "剪辑登录页"

    override fun setPageViewTag(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LoginBinding.inflate(inflater, container, false)

    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.skip.visibility = View.GONE
        // startup(this) hands this page to the context as its ILoginView, so its loading and
        // goMain callbacks land here.
        loginContext = LoginContext(lifecycle).also { it.startup(this) }
        mBinding.wechatLogin.setOnClickListener {
            if (mBinding.checkboxLogin.isChecked) loginContext?.clickLogin() else Toast.show("请先同意用户协议和隐私政策")
        }
    }

    override fun handleBack() {
        // With canBack false there is no earlier page to return to, so back asks the AppActivity
        // hosting this page to finish instead.
        if (args.canBack) FragmentExp.findNavControllerSafely(this, fragmentId())?.navigateUp()
        else (mActivity as AppActivity).tryFinish()
    }

    override fun showLoading() {
        loading().begin()
    }

    override fun hideLoading() {
        loading().end()
    }

    /**
     * Navigation and goHome(true) are separate steps, so goHome still runs even when no nav
     * controller is found.
     */
    override fun goMain() {
        FragmentExp.findNavControllerSafely(this, fragmentId())
            ?.navigate(ClipLoginFragmentDirections.actionClipLoginFragmentToMainFragment())
        mainViewModel.goHome(true)
    }
}
