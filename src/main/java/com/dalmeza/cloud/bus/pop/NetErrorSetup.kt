/*
 * Wires the two buttons of the network-error popup. btn opens system Settings through
 * NetErrorSettingsClick and leaves the popup showing. cancel dismisses the popup and runs the
 * optional callback through NetErrorCancelClick.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.PopNetErrorBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class NetErrorSetup(
    private val activity: Activity,
    private val call: Call?
) : (Popup, View, CompositeDisposable?) -> Unit {

    override fun invoke(popup: Popup, view: View, disposable: CompositeDisposable?) {
        val binding = PopNetErrorBinding.bind(view)
        binding.btn.clickWithTrigger(block = NetErrorSettingsClick(activity))
        binding.cancel.clickWithTrigger(block = NetErrorCancelClick(popup,call))
    }

}
