/*
 * Forwards a caught exception to Bugly crash reporting, but only while HMarket.disallowAll()
 * returns false.
 */
package com.dalmeza.cloud.sys.utils

import com.dalmeza.cloud.bus.function.helper.HMarket
import com.tencent.bugly.crashreport.CrashReport

object BuglyUtils {

    fun postCatchedException(throwable: Throwable?) {
        if (!HMarket.disallowAll()) {
            CrashReport.postCatchedException(throwable)
        }
    }

}
