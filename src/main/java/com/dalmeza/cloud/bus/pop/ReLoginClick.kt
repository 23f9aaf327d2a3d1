/*
 * On each click, dismisses the popup and then invokes the required callback, in that order.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class ReLoginClick(
    private val popup: Popup,
    private val call: Call
) : (UiTextView) -> Unit {

    override fun invoke(it: UiTextView) {
        Popup.dismiss(popup)
        call.back()
    }

}
