/*
 * Click handler that dismisses only the popup it was given and does nothing else.
 */
package com.dalmeza.cloud.bus.pop

import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class MasterInfoDismissClick(
    private val popup2: Popup
) : (UiTextView) -> Unit {

    override fun invoke(it: UiTextView) {
        Popup.dismiss(popup2)
    }

}
