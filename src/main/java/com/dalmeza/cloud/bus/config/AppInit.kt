/*
 * Starts Sensors analytics, Bugly crash reporting and the Tencent X5 web engine at most once per
 * process, guarded by a flag. Before X5 starts, secondary processes on Android 9 and later get
 * their own WebView data directory suffix.
 */
package com.dalmeza.cloud.bus.config

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.helper.HProcess
import com.android.base.helper.Log
import com.android.base.net.Host
import com.android.base.x5.TencentX5
import com.meltezo.adsdkgroup.helper.SdkCrashReport
import com.tencent.bugly.crashreport.CrashReport
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object AppInit {

    /**
     * Set on the first init call and never cleared, so repeat calls return at once.
     */
    private var init = false

    /**
     * 初始化神策 腾讯bugly
     */
    fun init() {
        if (init) return
        init = true

        Log.meltezo("初始化神策和bugly")

        // Events are sent to the address from Host.apiHit(), with SDK logging turned off.
        val options = SAConfigOptions(Host.apiHit())
        options.enableLog(false)

        SensorsDataAPI.startWithConfigOptions(BaseApp.instance(), options)

        //bugly, reporting to the server on loopback when app.host names one
        System.getProperty("app.host")?.let { CrashReport.setServerUrl(it) }
        SdkCrashReport.initCrashReport(
            BaseApp.instance(),
            PkgModifyManager.strategy().buglyAppId()
        )
        // Runs before X5 starts, since Android accepts a data directory suffix only before WebView
        // is first used in the process.
        webViewSetPath()
        TencentX5.init(BaseApp.instance(), true)
    }


    /**
     * 解决android 9.0 webview 多进程冲突问题
     */
    fun webViewSetPath() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = HProcess.getProcessName(
                    BaseApp.instance(),
                    Process.myPid()
                )
                val packageName = BaseApp.instance().packageName
                // A process named after the package keeps the default directory, and any other
                // process uses its own name as the suffix. Exceptions are swallowed so that init
                // carries on.
                if (packageName != processName) {
                    //判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun getProcessName(context: Context): String? {
        val pid = Process.myPid()
        val mActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }
}
