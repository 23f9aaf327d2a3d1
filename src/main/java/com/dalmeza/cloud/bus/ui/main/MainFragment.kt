/*
 * Hosts the main page and turns integer page requests from an activity-shared view model into
 * navigation actions or a game activity launch. Collection of the request flow starts once the
 * fragment is started and is cancelled in onDestroyView. Each request is acted on only while the
 * navigation controller's current destination is this page; otherwise it is logged and dropped.
 * Back presses are also forwarded to the JavaScript side through the plugin bridge.
 */
package com.dalmeza.cloud.bus.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.base.helper.Log
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.application.App
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.bus.ui.base.BasePageFragment
import com.dalmeza.cloud.databinding.LayoutMainBinding
import com.dalmeza.cloud.sys.expand.FragmentExp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import org.cocos2dx.javascript.AppViewModel
import org.cocos2dx.javascript.bridge.Plugin

class MainFragment : BasePageFragment<LayoutMainBinding>() {

    companion object {
        fun newInstance() = MainFragment()
    }

    /**
     * Scoped to the host activity, so other screens sharing the activity publish the goPageFlow
     * values handled here.
     */
    val mainViewModel by activityViewModels<AppViewModel>()

    override fun fragmentId() = R.id.mainFragment

    override fun setPageName() = "主页"

    override fun setPageViewTag(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LayoutMainBinding {
        return LayoutMainBinding.inflate(inflater, container, false)
    }

    override fun onPageCreate() {

    }

    override fun handleBack() {
        super.handleBack()
        // Runs after the base back handling and always passes the fixed string "4" to the
        // JavaScript callback.
        Plugin.callJsFunction("onKeyBackCallback", "4")
    }

    /**
     * Holds the collector so onDestroyView can stop it; it stays null if the view was never
     * created.
     */
    private var job: Job? = null

    override fun onViewMCreated(view: View, savedInstanceState: Bundle?) {
        // The block runs only while the lifecycle is at least STARTED, and it stays suspended
        // while the fragment is below that state.
        job = lifecycleScope.launchWhenStarted {
            manageFlow()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe call because job is null when onViewMCreated never ran.
        job?.cancel()
    }

    //监听页面跳转事件，仅在主页为当前页面时处理
    private suspend fun manageFlow() {
        supervisorScope {
            launch {
                // collectLatest cancels a handler still running when a new value arrives; the
                // handlers here do not suspend, so each one normally finishes.
                mainViewModel.goPageFlow.collectLatest {
                    val currentDestination =
                        FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.currentDestination
                    Log.meltezo(TAG, "页面监听==${currentDestination?.label}==$it")
                    // A missing nav controller gives a null id, which also fails this check, so
                    // the request is skipped rather than queued.
                    if (currentDestination?.id != R.id.mainFragment) {
                        Log.meltezo(TAG, "跳转页面==${currentDestination?.id}==${R.id.mainFragment}")
                        return@collectLatest
                    }
                    android.util.Log.e(TAG, "it=$it")
                    // Value 1 and any unlisted value reach the empty else branch and do nothing.
                    when (it) {
                        // Unlike case 6, a start here also needs useA() and canUse(). canUse()
                        // re-reads the flow's current value, so if it has already moved to 3, the
                        // game is not started.
                        0 -> if (FunctionSingle.instance.function.useA() && canUse()) {
                            android.util.Log.e(TAG, "FunctionSingle.instance.function.useA()")
                            startGame()
                        }

                        3 -> {
                            // Each navigation case does nothing when findNavControllerSafely
                            // returns null.
                            val action = MainFragmentDirections.actionMainFragmentToLoginFragment(true)
                            FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.navigate(action)
                        }

                        //跳转cp邀请
                        4 -> {
                            val action = MainFragmentDirections.actionMainFragmentToInviteFragment2()
                            FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.navigate(action)
                        }

                        5 -> {
                            val action = MainFragmentDirections.actionMainFragmentToZhuXiaoFragment()
                            FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.navigate(action)
                        }

                        6 -> {
                            // Starts the game with only startGame's own isHm() check.
                            startGame()
                        }

                        7 -> {
                            startClipLogin()
                        }

                        8 -> {
                            // Request 8 is ignored unless isClip() is true.
                            if (mainViewModel.isClip()) {
                                val action =
                                    MainFragmentDirections.actionMainFragmentToClipAdVideoFragment()
                                FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.navigate(action)
                            }
                        }

                        9 -> {
                            val action =
                                MainFragmentDirections.actionMainFragmentToDramaFragment()
                            FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.navigate(action)
                        }

                        2 -> {
                            val action =
                                MainFragmentDirections.actionMainFragmentToSplashFragment()
                            FragmentExp.findNavControllerSafely(this@MainFragment, fragmentId())?.navigate(action)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    //当前事件为0或1且主页在前台时可用
    private fun canUse(): Boolean {
        // Uses the flow's value at call time, not the value the collector received.
        if (mainViewModel.goPageFlow.value == 0 || mainViewModel.goPageFlow.value == 1) {
            return FragmentExp.findNavControllerSafely(this, fragmentId())?.currentDestination?.id == R.id.mainFragment
        }
        return false
    }

    private fun startClipLogin() {
        // Same isClip() gate as request 8; the login screen receives false here, whereas request 3
        // passes true.
        if (mainViewModel.isClip()) {
            val action = MainFragmentDirections.actionMainFragmentToClipLoginFragment(false)
            FragmentExp.findNavControllerSafely(this, fragmentId())?.navigate(action)
        }
    }

    private fun startGame() {
        if (mainViewModel.isHm()) {
            //进入游戏
            val intent = Intent()
            // The activity is chosen by class name inside this app's package; if no such activity
            // is declared, startActivity throws ActivityNotFoundException.
            intent.setClassName(App.instance().packageName, "com.dalmeza.cloud.PlanAActivity")
            mActivity.startActivity(intent)
        }
    }

    override fun onResume() {
        // These four lifecycle overrides only log after the base behaviour runs.
        super.onResume()
        Log.meltezo(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.meltezo(TAG, "onPause")
    }

    override fun pageShow() {
        super.pageShow()
        Log.meltezo(TAG, "pageShow")
    }

    override fun pageHide() {
        super.pageHide()
        Log.meltezo(TAG, "pageHide")
    }


}
