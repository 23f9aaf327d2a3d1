/*
 * Dismisses the network-error popup and then runs the optional callback, which is skipped when
 * call is null.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class NetErrorCancelClick(
    private val popup: Popup,
    private val call: Call?
) : (UiTextView) -> Unit {

    override fun invoke(it: UiTextView) {
        Popup.dismiss(popup)
        call?.back()
    }

}
