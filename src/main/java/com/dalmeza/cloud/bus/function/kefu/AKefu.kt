/*
 * Abstract hook that opens the kefu page for a given Activity.
 */
package com.dalmeza.cloud.bus.function.kefu

import android.app.Activity

abstract class AKefu {
    abstract fun openKefu(activity: Activity)
}
