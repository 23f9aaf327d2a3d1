/*
 * Holds integer ids for services and notifications as mutable values, plus a check for Android 8.0
 * (API 26) or later.
 */
package com.dalmeza.cloud.sys.utils

import android.os.Build

/**
 * 服务定义名称
 */
object ServiceManager {
    var KEEPLIVE = 0x1
    var NOTIFICATION_NEWS = 0x7532
    var LOCAL = 0x7533
    var REMOTE = 0x7534
    var INITIALIZE = 0x7535

    fun oreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
