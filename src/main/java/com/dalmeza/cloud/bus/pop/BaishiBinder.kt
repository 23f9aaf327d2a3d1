/*
 * Fills a popup's content view with the invite amount and wires its withdraw button. Tapping the
 * button dismisses the popup and then runs the caller's callback.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.OverlayBaishiBinding
import com.dalmeza.cloud.sys.expand.KuoChong.money10000
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class BaishiBinder(
        val inviteAmount: Int,
        val call: Call
) : (Popup, View, CompositeDisposable?) -> Unit {
    override fun invoke(popup: Popup, view: View, composite: CompositeDisposable?) {
        val binding = OverlayBaishiBinding.bind(view)
        binding.withdrawBtn.clickWithTrigger {
            Popup.dismiss(popup)
            call.back()
        }
        // The Int amount is widened to Long before money10000 formats it, and a plus sign is put
        // in front of the result.
        binding.amount.text = "+"+inviteAmount.toLong().money10000()
    }
}
