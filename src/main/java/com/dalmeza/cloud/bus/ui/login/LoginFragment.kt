/*
 * Runs the login screen. On view creation it reads whether the screen was opened from home and
 * sets the checkbox, button image and hint visuals from HMarket and FunctionSingle flags. It then
 * wires the click handlers and starts a LoginContext tied to the fragment's lifecycle, with this
 * fragment as its view. The login and skip buttons go ahead only when the agreement box is ticked.
 * If it is not, they show an agreement popup whose callback ticks the box and continues unless it
 * receives true. LoginContext calls back through showLoading, hideLoading and goMain, and goMain
 * navigates to the main fragment and informs the shared AppViewModel.
 */
package com.dalmeza.cloud.bus.ui.login

import android.animation.Animator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.android.base.helper.Ui
import com.meltezo.adsdkgroup.mid.MidHitService
import com.dalmeza.cloud.BuildConfig
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.bus.page.BrowserManorActvity
import com.dalmeza.cloud.bus.page.login.ILoginView
import com.dalmeza.cloud.bus.page.login.LoginContext
import com.dalmeza.cloud.bus.pop.NDialog
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.LoginBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import com.dalmeza.cloud.sys.expand.MView
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppViewModel

class LoginFragment : BasePageFragment<LoginBinding>(), ILoginView {
    val mainViewModel: AppViewModel by activityViewModels()

    val args by navArgs<LoginFragmentArgs>()

    private var animatorHand: Animator? = null

    /**
     * Copied from args.fromHome. It decides whether back leads to main or to the activity's
     * tryFinish, and goMain passes its negation to goHome.
     */
    private var canGoBack: Boolean = false

    /**
     * Stops a second login tap from opening another agreement popup while one is pending. It is
     * cleared only when the popup callback receives true.
     */
    private var showHint = false

    var loginContext: LoginContext?=null

    /**
     * Read once when the fragment instance is constructed, so later changes to
     * HMarket.showLoginHint do not affect this instance.
     */
    private val hintLogin = HMarket.showLoginHint
    override fun setPageViewTag(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LoginBinding {
        return LoginBinding.inflate(inflater, container, false)
    }
    override fun setPageName(): String {
        return "登录页"
    }

    /**
     * When opened from home, back goes through goMain, which also fires hitWxLogin. Otherwise the
     * activity decides through tryFinish.
     */
    override fun handleBack() {
        super.handleBack()
        if(canGoBack){
            goMain()
        }else{
            (mActivity as AppActivity).tryFinish()
        }
    }

    override fun onPageCreate() {
        super.onPageCreate()
        (mActivity as AppActivity).setLoginFragment(true)
    }

    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
        Log.e(TAG,"onViewMCreated")
        // Must be set before anything reads canGoBack, such as handleBack or goMain.
        canGoBack = args.fromHome
        manageView()
        initListener()
        Ui.autoStatuBarUi(mBinding.skip)
        niShow()
        // A new LoginContext is created for each view creation. startup hands it this fragment as
        // the ILoginView that receives its loading and navigation callbacks.
        loginContext = LoginContext(lifecycle)
        loginContext?.startup(this)
    }

    private  fun manageView(){
        // With the hint enabled, the agreement row shows both hint images, uses the privacy
        // background and wraps its content width.
        if (hintLogin){
            Ui.show(mBinding.ivHint,mBinding.ivHint2)
            mBinding.view2.setBackgroundResource(R.mipmap.bg_login_pravity)
            mBinding.view2.layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.view2.requestLayout()
        }
        // The starting checkbox state comes from the strategy. A pre-ticked box lets both buttons
        // skip the agreement popup.
        mBinding.checkboxLogin.setChecked(FunctionSingle.instance.function.loginAgreeCheck())
        val bgWx = if ( FunctionSingle.instance.function.loginWx())R.drawable.ic_login_btn else R.drawable.ic_login_btn_youke
        mBinding.wechatLogin.setImageResource(bgWx)
    }

    // The skip button is only offered in debug builds or while HMarket is checking
    private fun niShow() {
        if (BuildConfig.DEBUG || HMarket.isChecking()) {
            Ui.show(mBinding.skip)
        } else {
            Ui.hide(mBinding.skip)
        }
    }

    private fun initListener() {

        MView.clickWithTrigger(mBinding.wechatLogin,1000){
            // Ticked: log in at once. Unticked: open the popup only if none is pending. A false
            // result ticks the box and logs in, while true only clears showHint so the popup can
            // be shown again.
            if (checkResult()) {
                loginContext?.clickLogin()
                (mActivity as AppActivity).createNotificationChannel()
                (mActivity as AppActivity).showCustomNotification()
                (mActivity as AppActivity).setLoginFragment(false)
            } else if(!showHint) {
                showHint=true
                NDialog.loadAgreePop(mActivity) {
                    if (it) {
                        showHint=false
                        return@loadAgreePop
                    }
                    mBinding.checkboxLogin.setChecked(true)
                    loginContext?.clickLogin()
                    (mActivity as AppActivity).createNotificationChannel()
                    (mActivity as AppActivity).showCustomNotification()
                    (mActivity as AppActivity).setLoginFragment(false)
                }
            }
        }
        MView.clickWithTrigger(mBinding.agreement){ agreeGo() }
        MView.clickWithTrigger( mBinding.privacy){ privacyGo() }
        // Same flow as the login button but calls clickSkip, and it has no showHint guard.
        MView.clickWithTrigger( mBinding.skip){
            if (checkResult()) {
                loginContext?.clickSkip()
                (mActivity as AppActivity).createNotificationChannel()
                (mActivity as AppActivity).showCustomNotification()
                (mActivity as AppActivity).setLoginFragment(false)
            } else {
                NDialog.loadAgreePop(mActivity) {
                    if (it) return@loadAgreePop
                    mBinding.checkboxLogin.setChecked(true)
                    loginContext?.clickSkip()
                    (mActivity as AppActivity).createNotificationChannel()
                    (mActivity as AppActivity).showCustomNotification()
                    (mActivity as AppActivity).setLoginFragment(false)
                }

            }
        }
        // Tapping the agreement row toggles the checkbox, which fires the change listener below.
        mBinding.view2.setOnClickListener {
            mBinding.checkboxLogin.setChecked(!mBinding.checkboxLogin.isChecked())
        }
        // Only ticking acts: it hides the hand image and stops its animator, while unticking
        // changes nothing.
        mBinding.checkboxLogin.setOnCheckedChangeListener { buttonView,isChecked->
            cancelHand(isChecked)
        }
    }

    private fun cancelHand(isChecked: Boolean){
        if(isChecked){
            Ui.hide(mBinding.ivHand)
            cancelHand()
        }
    }

    /**
     * animatorHand is cancelled and cleared only while it is running. An animator that is not
     * running keeps its reference.
     */
    private fun cancelHand(){
        if(animatorHand!=null){
            if (animatorHand!!.isRunning()) {
                animatorHand?.cancel()
                animatorHand=null
            }
        }
    }

    // Whether the user has ticked the agreement checkbox
    private fun checkResult(): Boolean {
        return mBinding.checkboxLogin.isChecked()
    }

    private fun privacyGo() {
        BrowserManorActvity.start(mActivity, HUrlApp.privacyUrl())
        HHit.appClick("登录", "隐私协议")
    }

    private fun agreeGo() {
        BrowserManorActvity.start(mActivity, HUrlApp.agreementUrl())
        HHit.appClick("登录", "用户协议")
    }

    override fun showLoading() {
        loading().begin()
    }

    override fun hideLoading() {
        loading().end()
    }

    override  fun goMain(){

        // Fires hitWxLogin with the current userId on every goMain call, including back presses
        // when opened from home.
        MidHitService.hitWxLogin(UserData.userId)

        // Waits until the fragment is at least STARTED before navigating. If
        // findNavControllerSafely returns null, navigate is skipped but goHome still runs.
        lifecycleScope.launchWhenStarted {
            val action = LoginFragmentDirections.actionLoginFragmentToMainFragment()
            FragmentExp.findNavControllerSafely(this@LoginFragment, fragmentId())
                ?.navigate(action)
            // Passes true when the login screen was not opened from home.
            mainViewModel.goHome(!canGoBack)
        }
    }

    override fun fragmentId(): Int {
        return R.id.loginFragment
    }
}
