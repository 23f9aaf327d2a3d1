/*
 * Opens a URL in a browser from outside an activity, using the application instance as context and
 * preferring specific browser components when they are present.
 */
package com.dalmeza.cloud.sys.utils

import android.content.Intent
import android.net.Uri

import com.android.base.application.BaseApp
import com.meltezo.adsdkgroup.helper.HSystem

object WebUtils {
    /*打开浏览器*/
    fun openUrl(uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK is required because the intent is started from the application context, not
            // an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The first browser component that HSystem.isInstalled reports is set explicitly; if
            // neither is reported the intent stays implicit and the system picks the handler.
            when {
                HSystem.isInstalled("com.android.browser", "com.android.browser.BrowserActivity") -> {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                }
                HSystem.isInstalled("com.tencent.mtt", "com.tencent.mtt.MainActivity") -> {
                    intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity")
                }
            }
            // Any exception, such as no activity able to handle the intent, is printed and
            // swallowed.
            BaseApp.instance().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openUrl(url: String?) {
        openUrl(Uri.parse(url))
    }
}
