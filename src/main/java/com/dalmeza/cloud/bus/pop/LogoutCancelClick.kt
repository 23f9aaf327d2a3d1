/*
 * Cancel handler that only dismisses the popup and leaves App.logout to the confirm handler.
 */
package com.dalmeza.cloud.bus.pop

import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class LogoutCancelClick(val overlay: Popup) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        Popup.dismiss(overlay)
    }
}
