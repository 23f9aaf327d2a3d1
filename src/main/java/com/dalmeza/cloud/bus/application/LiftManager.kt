/*
 * Shows SplashHotActivity when the app comes back to the foreground after a set time in the
 * background. It watches process-wide lifecycle events through ProcessLifecycleOwner and
 * per-activity callbacks together. On pause it reports foreground time and, unless
 * HMarket.disallowAll() is true, starts a timer of BusConfData.hotTime seconds that sets isCanHot.
 * On the next start the splash is shown only if that timer has fired, an activity is tracked,
 * AppInfoData.tfCheck is false and useA() returns false.
 */
package com.dalmeza.cloud.bus.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.base.helper.Log
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.function.strategy.FunctionSingle
import com.dalmeza.cloud.bus.page.SplashHotActivity
import java.lang.ref.WeakReference

/**
 * Description :应用生命周期监听器
 */
@Suppress("DEPRECATION")
class LiftManager(private val myApplication: App): LifecycleObserver, Application.ActivityLifecycleCallbacks{

    /**
     * Holds the last activity seen by onActivityStarted or onActivityResumed; it is set to null
     * when any activity is destroyed, which blocks the hot splash.
     */
    private var currentActivity:Activity?=null
    public var isBackground:Boolean = false
    private var appStart:Long = 0
    private var adListener:SplashAdListener?=null
    /**
     * 任何生命周期都能回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        Log.meltezo(TAG, "ON_CREATE")
    }

    /**
     * 热启动检测
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        Log.meltezo(TAG, "应用展示onStart")
        // Start time that onPause uses to work out how long the app was in the foreground.
        appStart = System.currentTimeMillis()

        // The splash check runs before the pending timer is removed, so it reads isCanHot as it
        // stands; removing the timer stops one that has not fired from enabling the splash later.
        showSplash()
        if (handler != null) {
            handler?.removeCallbacks(timeSetSplash)
            handler = null
        }

    }

    /**
     * 背景切换
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        Log.meltezo(TAG, "应用展示onResume")

        isBackground = false
    }

    /**
     * 背景切换
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        // Reset on each pause, so every return to the foreground needs a new full hotTime wait.
        isCanHot = false
        // app进入后台
        isBackground = true
        Log.meltezo(TAG, "onPause")
        val now = System.currentTimeMillis()
        // For example, appStart 10,000 and now 70,000 reports 60,000 ms of use.
        HHit.appUse(appStart, now, now - appStart)

        if (HMarket.disallowAll()) {
            return
        }

        val hot = BusConfData.hotTime
        Log.meltezo(TAG, "多少秒之后可以开屏=$hot")
        // A hotTime of 0 or less never posts the timer, so isCanHot stays false; a hotTime of 5
        // posts it after 5,000 ms.
        if (hot > 0) {
            handler = Handler()
            handler!!.postDelayed(timeSetSplash, 1000 * hot.toLong())
        }
    }

    //判断要不要展示Splash热启动
    private fun showSplash() {
        val canShowHotSPlash = canShowHotSPlash()
        Log.meltezo(TAG, "是否可以splashHotActivity=$canShowHotSPlash")
        // Even when the checks pass, the splash is skipped if the current strategy's useA()
        // returns true.
        if (canShowHotSPlash && !FunctionSingle.instance.function.useA()) {
            SplashHotActivity.invoke(currentActivity)
        }
    }

    /**
     * 是否可以展示热启动
     */
    private fun canShowHotSPlash():Boolean{
        return if (currentActivity == null)false else currentActivity != null
                && isCanHot
                && !AppInfoData.tfCheck
    }

    /**
     * 准备打开热启动
     */
    private var isCanHot=false
    private var handler:Handler?=null
    /**
     * Posted by onPause; once it runs, the next onStart may show the hot splash.
     */
    private val timeSetSplash = Runnable { isCanHot = true }

    init {
        // Registering here means that constructing the object is enough to receive both kinds of
        // callbacks.
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun setAdListener(adListener:SplashAdListener?){
        this.adListener = adListener
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.meltezo(TAG, "onActivityCreated="+activity.localClassName)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity).get()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity).get()
        Log.meltezo(TAG, "onActivityResumed="+activity.localClassName)
    }

    override fun onActivityPaused(activity: Activity) {
        Log.meltezo(TAG, "onActivityPaused="+activity.localClassName)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference when any activity is destroyed, even one that is not the current
        // activity.
        currentActivity = null
        Log.meltezo(TAG, "onActivityDestroyed="+activity.localClassName)
    }

    interface SplashAdListener{
        fun onErrorAd()

        fun onDissmissAd()
    }

    companion object{
        val TAG  = "【LiftManager】"
        private val isShowingAd = false
    }

}
