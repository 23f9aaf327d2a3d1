/*
 * Click handler that opens the privacy policy URL in BrowserManorActvity from the stored activity.
 * It then logs a click with page 登录 (login) and label 隐私协议 (privacy policy), as LoginHintBinder's
 * privacy link does.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.view.View
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.page.BrowserManorActvity

internal class PrivacyPolicyClick(val activity: Activity) : (View) -> Unit {
    override fun invoke(it: View) {
        BrowserManorActvity.start(
                activity,
                HUrlApp.privacyUrl()
        )
        HHit.appClick("登录","隐私协议")
    }
}
