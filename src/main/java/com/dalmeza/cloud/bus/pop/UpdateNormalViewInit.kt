/*
 * Wires the suggested-update layout when its popup is shown. It puts the description into its text
 * view and gives cancel and confirm their handlers, each of which runs its callback and then
 * closes the popup.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.bus.function.helper.hit.HHit
import com.dalmeza.cloud.databinding.UpgradeBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class UpdateNormalViewInit(private val desc: String?, private val no: Call, private val ok: Call) : Function3<Popup, View, CompositeDisposable?, Unit> {

    override fun invoke(
        overlay: Popup,
        view: View,
        disposable: CompositeDisposable?
    ) {

        val bind = UpgradeBinding.bind(view)

        val vUpGradeDesc = bind.upgradeDesc
        val vButton = bind.btn
        val vCancel = bind.cancel

        // A null desc is assigned as it is, which leaves the text empty.
        vUpGradeDesc.text = desc

        vCancel.clickWithTrigger(block = UpdateNormalCancelClick(no, overlay))

        vButton.clickWithTrigger(block = UpdateNormalOkClick(ok, overlay))

        HHit.appPageView("建议升级")
    }

}
