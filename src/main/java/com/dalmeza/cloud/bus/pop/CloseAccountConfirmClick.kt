/*
 * Click handler that dismisses the popup and then runs the optional callback; if call is null,
 * only the dismissal happens.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class CloseAccountConfirmClick(val overlay: Popup, val call: Call?) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        Popup.dismiss(overlay)
        call?.back()
    }
}
