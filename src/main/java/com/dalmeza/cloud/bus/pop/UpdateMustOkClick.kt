/*
 * Click handler for the forced-update confirm control that runs the ok callback and does not
 * dismiss any popup itself.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class UpdateMustOkClick(private val ok: Call) : Function1<UiTextView, Unit> {

    override fun invoke(
        it: UiTextView
    ) {
        ok.back()
    }

}
