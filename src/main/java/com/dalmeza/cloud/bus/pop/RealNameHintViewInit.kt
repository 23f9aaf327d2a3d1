/*
 * Show callback for the real-name hint layout. Its tv_sure view dismisses the popup and then runs
 * the callback if one was given; with a null callback it only closes the popup.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import android.widget.TextView
import com.android.base.utils.Call
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.Popup
import io.reactivex.disposables.CompositeDisposable

internal class RealNameHintViewInit(private val mCall: Call?) : Function3<Popup, View, CompositeDisposable?, Unit> {

    override fun invoke(
        popup: Popup,
        view: View,
        disposable: CompositeDisposable?
    ) {
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        tvSure.setOnClickListener {
            Popup.dismiss(popup)
            mCall?.back()
        }

    }

}
