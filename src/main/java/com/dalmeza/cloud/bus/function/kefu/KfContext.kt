/*
 * Forwards openKefu to a KfWeb instance, and skips null, destroyed or finishing activities.
 */
package com.dalmeza.cloud.bus.function.kefu

import android.app.Activity

class KfContext {
    private val aKefu: AKefu? = KfWeb()

    fun openKefu(activity: Activity?) {
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            aKefu?.openKefu(activity)
        }
    }
}
