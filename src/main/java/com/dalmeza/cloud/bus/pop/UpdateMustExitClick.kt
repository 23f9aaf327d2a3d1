/*
 * Click handler for the forced-update exit control that closes the given popup first and then runs
 * the no callback.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class UpdateMustExitClick(private val overlay: Popup, private val no: Call) : Function1<UiTextView, Unit> {

    override fun invoke(
        it: UiTextView
    ) {
        Popup.dismiss(overlay)
        no.back()
    }

}
