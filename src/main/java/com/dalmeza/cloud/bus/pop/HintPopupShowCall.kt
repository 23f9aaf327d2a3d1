/*
 * Implements Popup.ShowCall with an empty back method, so using it as a show callback adds no
 * behaviour.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

class HintPopupShowCall : Popup.ShowCall {
    override fun back(popup: Popup, view: View, disposable: CompositeDisposable) {
    }
}
