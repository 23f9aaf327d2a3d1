/*
 * Click handler that dismisses the given popup and does nothing else; the clicked view is ignored.
 */
package com.dalmeza.cloud.bus.pop

import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class InviteDesButtonClick(private val popup: Popup) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        Popup.dismiss(popup)
    }
}
