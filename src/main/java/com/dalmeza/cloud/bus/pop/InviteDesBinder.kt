/*
 * Fills a rule-description popup. Its text is read from BusConfData.earnPageRule each time the
 * popup is bound, and its button dismisses the popup.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.databinding.LayoutInviteDesBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

/**
 * A single object serves every such popup, because everything it works on arrives through invoke's
 * arguments.
 */
internal object InviteDesBinder : (Popup, View, CompositeDisposable?) -> Unit {

    override fun invoke(overlay: Popup, contentView: View, param: CompositeDisposable?) {
        val binding = LayoutInviteDesBinding.bind(contentView)
        binding.dtContent.text = BusConfData.earnPageRule
        binding.dtButton.clickWithTrigger {
            Popup.dismiss(overlay)
        }
    }
}
