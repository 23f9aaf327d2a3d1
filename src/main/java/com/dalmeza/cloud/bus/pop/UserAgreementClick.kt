/*
 * Click handler that opens the user agreement URL in BrowserManorActvity from the stored activity.
 * It then logs a click with page 登录 (login) and label 用户协议 (user agreement), as LoginHintBinder's
 * agreement link does.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.view.View
import com.dalmeza.cloud.bus.function.helper.HUrlApp
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.bus.page.BrowserManorActvity

internal class UserAgreementClick(val activity: Activity) : (View) -> Unit {
    override fun invoke(it: View) {
        BrowserManorActvity.start(
                activity,
                HUrlApp.agreementUrl()
        )
        HHit.appClick("登录","用户协议")
    }
}
