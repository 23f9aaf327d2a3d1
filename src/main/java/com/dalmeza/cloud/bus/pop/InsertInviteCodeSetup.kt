/*
 * Sets up the invite-code input popup. It applies a typeface loaded from the bundled font asset to
 * the input field. It attaches InviteCodeTextWatcher so the submit button follows whether any text
 * is present. It then sends button clicks to InviteCodeSubmitClick together with the popup, the
 * callback and the disposable container.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.OverlayInsertCodeBinding
import com.dalmeza.cloud.sys.expand.MView.clickWithTrigger
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class InsertInviteCodeSetup(
    private val fragment: Activity,
    private val call: Call
) : (Popup, View, CompositeDisposable) -> Unit {

    override fun invoke(popup1: Popup, view: View, disposable: CompositeDisposable) {
        val bind = OverlayInsertCodeBinding.bind(view)
        val vBtn = bind.inviteCodeButton
        // The font is read from assets again each time this setup runs.
        val typePace = Typeface.createFromAsset(fragment.assets, "use_one.ttf")
        bind.inputInviteCode.typeface = typePace
        vBtn.setStrokeColor(Color.parseColor("#151316"))
        bind.inputInviteCode.addTextChangedListener(InviteCodeTextWatcher(vBtn))
        vBtn.clickWithTrigger(block = InviteCodeSubmitClick(bind,fragment,popup1,call,disposable))
    }

}
