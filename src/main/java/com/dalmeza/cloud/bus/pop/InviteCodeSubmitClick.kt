/*
 * Handles a tap on the invite-code submit button. When the entered text passes RegexUtil.isNumber,
 * it passes the code, the popup, the callback and the disposable container on to
 * NDialog.loadMasterInfo. Otherwise it shows a toast and leaves the popup open.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import com.android.base.helper.Toast
import com.android.base.utils.Call
import com.dalmeza.cloud.databinding.OverlayInsertCodeBinding
import com.dalmeza.cloud.sys.utils.RegexUtil
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView
import io.reactivex.disposables.CompositeDisposable

internal class InviteCodeSubmitClick(
    private val bind: OverlayInsertCodeBinding,
    private val fragment: Activity,
    private val popup1: Popup,
    private val call: Call,
    private val disposable: CompositeDisposable
) : (UiTextView) -> Unit {

    override fun invoke(it: UiTextView) {
        if (RegexUtil.isNumber(bind.inputInviteCode.text.toString())) {
            NDialog.loadMasterInfo(fragment, bind.inputInviteCode.text.toString(),popup1,call,disposable)
        } else {
            Toast.show("请输入有效的验证码~")
        }
    }

}
