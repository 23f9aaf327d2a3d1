package com.dalmeza.cloud.bus.function.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

//电池优化白名单
object HBattary {
    /**
     * Asks the system to leave the app out of battery optimisation, unless it already is.
     */
    fun isOpenBatteryPermisstion(activity: Activity) {
        val pm = activity.getSystemService(PowerManager::class.java)
        if (!pm.isIgnoringBatteryOptimizations(activity.packageName)) {
            activity.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName)))
        }
    }
}
