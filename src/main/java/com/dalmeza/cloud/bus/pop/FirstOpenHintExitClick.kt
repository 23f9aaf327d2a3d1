/*
 * Exit handler for the first-use hint: it finishes the given activity and ignores the clicked
 * view.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class FirstOpenHintExitClick(
    private val activity: Activity
) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        activity.finish()
    }
}
