/*
 * Confirm handler that dismisses the popup, calls App.logout() and then asks ActivityContainer to
 * finish all activities.
 */
package com.dalmeza.cloud.bus.pop

import com.dalmeza.cloud.bus.application.App
import com.dalmeza.cloud.sys.utils.ActivityContainer
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class LogoutConfirmClick(val overlay: Popup) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        Popup.dismiss(overlay)
        // Logout runs before the activities are finished.
        App.logout()
        ActivityContainer.finishAllActivity()
    }
}
