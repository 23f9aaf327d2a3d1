/*
 * Fills the relogin layout when its popup is shown. It sets a fixed expiry message and wires the
 * relogin button to close the popup and then run the supplied callback.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.LayoutReloginBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class ReLoginViewInit(private val call: Call) : Function3<Popup, View, CompositeDisposable?, Unit> {

    override fun invoke(
        popup: Popup,
        view: View,
        disposable: CompositeDisposable?
    ) {
        val bind = LayoutReloginBinding.bind(view)
        bind.tvContent.text = "登录已过期，请重新登录！"
        // Dismiss comes before call.back(), so the callback runs with this popup already closed.
        bind.btRelogin.clickWithTrigger {
            Popup.dismiss(popup)
            call.back()
        }
    }

}
