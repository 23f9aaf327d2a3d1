/*
 * Agree handler for the first-use hint: it ignores the clicked view, dismisses the popup first,
 * then fires onClickCall.back() with no argument.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class FirstOpenHintAgreeClick(
    private val popup: Popup,
    private val onClickCall: Call
) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        popup.dismiss()
        onClickCall.back()
    }
}
