/*
 * Wires the forced-update layout when its popup is shown. The confirm button gets
 * UpdateMustOkClick, which only runs ok, and the exit button gets UpdateMustExitClick, which
 * dismisses the popup and then runs no.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.databinding.UpgradeMustBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class UpdateMustViewInit(private val ok: Call, private val no: Call) : Function3<Popup, View, CompositeDisposable?, Unit> {

    override fun invoke(
        overlay: Popup,
        view: View,
        disposable: CompositeDisposable?
    ) {
        val bind = UpgradeMustBinding.bind(view)

        val vBtn = bind.btn
        val vExit = bind.exit

        vBtn.clickWithTrigger(block = UpdateMustOkClick(ok))

        vExit.clickWithTrigger(block = UpdateMustExitClick(overlay, no))

        // This runs on every show and passes the fixed page label to HHit.
        HHit.appPageView("强制升级")
    }

}
