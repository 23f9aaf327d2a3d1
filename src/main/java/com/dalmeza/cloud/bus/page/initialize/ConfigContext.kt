/*
 * Holds one AInit strategy, chosen at construction by the first matching HMarket check, and
 * forwards the splash lifecycle calls to it. It owns a CompositeDisposable that is handed to the
 * strategy in startup. cancelAllHttp and destory clear that disposable, and clear leaves it usable
 * for later additions.
 */
package com.dalmeza.cloud.bus.page.initialize

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import com.dalmeza.cloud.bus.config.LocalSPData
import com.dalmeza.cloud.bus.function.helper.HMarket
import io.reactivex.disposables.CompositeDisposable

/**
 * 配置上下文
 *
 *
 * 目的是区分不同的初始化业务逻辑
 */
class ConfigContext : LifecycleObserver {
    private var strategy: AInit? = null
    private var disposable = CompositeDisposable()

    init {
        Log.e(TAG, "init")
        // Order matters: the first true check wins. A build that is both YYB-checking and channel
        // A gets PushCheckYYBInit.
        strategy = when {
            HMarket.isYYBChecking() -> {
                Log.e(TAG, "HMarket.isYYBChecking")
                PushCheckYYBInit()
            }
            HMarket.isChannelA() -> {
                Log.e(TAG, "HMarket.isChannelA")
                HXInit()
            }
            HMarket.getSplashMarketChannel() -> {
                Log.e(TAG, "HMarket.splashMarketChannel")
                ChannelInit()
            }
            HMarket.isFBZY() -> {
                Log.e(TAG, "HMarket.isFBZY")
                TtfbzyInit()
            }
            else -> {
                Log.e(TAG, "NormalInit()")

                NormalInit()
            }
        }
    }


    /**
     * 退出初始化
     */
    fun destory() {
        strategy?.let {
            strategy?.destory()
        }
        disposable?.clear()
        com.android.base.helper.Log.meltezo(TAG, "生命周期destory")
    }

    /**
     * 启动初始化
     */
    fun startup(iSplashView: ISplashView) {

        strategy?.let {
            // The strategy receives this context's disposable, so cancelAllHttp also cancels
            // requests the strategy started.
            strategy?.startup(iSplashView, disposable)
        }
    }


    /**
     * 权限提示完成
     */
    fun afterPermissionHint() {
        strategy?.let { strategy?.afterPermissionHint() }
    }

    /**
     * 权限申请完成
     */
    fun afterPermissionGranted(isGranted: Boolean) {
        // Setting this before forwarding makes the next launch skip the first-open permission hint
        // in strategies that check the flag.
        LocalSPData.isFirstOpen = false
        strategy?.let { strategy?.afterPermissionGranted(isGranted) }
    }


    fun jump(isFirst: Boolean) {
        strategy?.let { strategy?.jump(isFirst) }
    }



    /**
     * 取消所有请求
     */
    fun cancelAllHttp() {
        disposable?.clear()
    }

    companion object {
        const val TAG = "【ConfigContext】="
    }
}
