/*
 * Wires the two buttons of a confirmation overlay. Confirm dismisses the popup and then runs the
 * optional callback, while cancel only dismisses it.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.OverlayCloseAmountBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class CloseAccountBinder(val call: Call?) : (Popup, View, CompositeDisposable?) -> Unit {
    override fun invoke(overlay: Popup, contentView: View, param: CompositeDisposable?) {
        val binding = OverlayCloseAmountBinding.bind(contentView)

        binding.btn.clickWithTrigger {
            Popup.dismiss(overlay)
            // With a null call, confirming does the same as cancelling.
            call?.back()
        }

        binding.cancel.clickWithTrigger {
            Popup.dismiss(overlay)
        }
    }
}
