package com.dalmeza.cloud.bus.pop

import com.android.base.utils.Call
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.view.textview.UiTextView
import io.reactivex.disposables.CompositeDisposable

internal class MasterInfoCancelClick(
    private val popup1: Popup,
    private val popup2: Popup,
    private val code: String,
    private val call: Call,
    private val disposable: CompositeDisposable
) : (UiTextView) -> Unit {

    /**
     * Cancels the binding: closes this popup and the code entry popup.
     */
    override fun invoke(it: UiTextView) {
        Popup.dismiss(popup1)
        Popup.dismiss(popup2)
    }

}
