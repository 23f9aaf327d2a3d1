/*
 * Click handler for a text view. It dismisses the stored popup first and then runs the stored
 * callback, and it ignores the clicked view.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class BaishiWithdrawClick(private val popup: Popup, private val call: Call) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        Popup.dismiss(popup)
        call.back()
    }
}
