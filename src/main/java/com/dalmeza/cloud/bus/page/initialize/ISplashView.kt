/*
 * Callbacks the initialisation strategies use to drive the splash screen: hints, permission
 * requests, navigation and the user record.
 */
package com.dalmeza.cloud.bus.page.initialize

import com.dalmeza.cloud.bus.net.remote.model.VmMj

/**
 * Splash相关界面实现
 *
 */

interface ISplashView {
    /**
     * 应用数据报告
     */
    fun appUserRecord(isPop: Boolean)
    /**
     * 显示启动图
     */
    fun showSplash(isFirst: Boolean)

    /**
     * 跳转到进入游戏
     */
    fun goMainGame()

    /**
     * 显示默认隐私说明对话框
     */
    fun showPermissionHit()

    /**
     * 跳转到登录界面
     */
    fun goLogin(canGoback: Boolean)


    fun applyForPermission(applyPermission: VmMj?)

}
