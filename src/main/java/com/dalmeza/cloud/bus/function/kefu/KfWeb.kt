/*
 * Opens the kefu page in BrowserManorActvity at BusConfData.kfUrl, with userId, product and
 * version added as query values.
 */
package com.dalmeza.cloud.bus.function.kefu

import android.app.Activity
import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HUrl
import com.dalmeza.cloud.bus.page.BrowserManorActvity

class KfWeb: AKefu() {
    override fun openKefu(activity: Activity) {
        // If HUrl.with yields null, the safe calls carry that null through, so start receives a
        // null URL.
        BrowserManorActvity.start(
            activity,
            HUrl.with(BusConfData.kfUrl)
                ?.put("userId", UserData.userId)
                ?.put("product", PkgModifyManager.strategy().appEngName())
                ?.put("version", "1.0.0")
                ?.toUrl(),
            true,
            3
        )
    }

}
