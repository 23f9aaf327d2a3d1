/*
 * Click handler that only dismisses the given popup and runs no callback; the clicked view is
 * ignored.
 */
package com.dalmeza.cloud.bus.pop

import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class CloseAccountCancelClick(val overlay: Popup) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        Popup.dismiss(overlay)
    }
}
