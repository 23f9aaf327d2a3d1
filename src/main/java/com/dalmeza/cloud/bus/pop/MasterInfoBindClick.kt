/*
 * Click handler for the bind button of the inviter-info popup; it forwards both popups, the invite
 * code, the callback and the disposable container to NDialog.bind.
 */
package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView
import io.reactivex.disposables.CompositeDisposable

internal class MasterInfoBindClick(
    private val popup1: Popup,
    private val popup2: Popup,
    private val code: String,
    private val call: Call,
    private val disposable: CompositeDisposable
) : (UiTextView) -> Unit {

    override fun invoke(it: UiTextView) {
        NDialog.bind(popup1, popup2, code, call, disposable)
    }

}
