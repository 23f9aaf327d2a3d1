/*
 * Confirm handler for the suggested-update popup; the ok callback runs before the popup is
 * dismissed, so the popup is still open while it runs.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class UpdateNormalOkClick(private val ok: Call, private val overlay: Popup) : Function1<UiTextView, Unit> {

    override fun invoke(
        it: UiTextView
    ) {
        ok.back()
        Popup.dismiss(overlay)
    }

}
