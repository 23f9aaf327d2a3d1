/*
 * Cancel handler for the suggested-update popup that runs the no callback, then dismisses the
 * popup, then passes a fixed page label and button label to HHit.appClick.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class UpdateNormalCancelClick(private val no: Call, private val overlay: Popup) :
    Function1<UiTextView, Unit> {

    override fun invoke(
        it: UiTextView
    ) {
        no.back()
        Popup.dismiss(overlay)
        HHit.appClick("建议升级", "取消")
    }

}
