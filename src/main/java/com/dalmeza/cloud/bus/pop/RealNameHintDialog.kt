/*
 * Builds and shows a titled real-name hint popup on a stored activity, and keeps it so isShowing()
 * can check it. create() must be called first, because show() needs the activity and throws if
 * none is set. Both the close action and the layout's confirm button, through
 * RealNameHintViewInit, dismiss the popup and then run the optional callback.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import com.android.base.utils.Call
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.dialogfragment.Popup
import com.dalmeza.cloud.views.dialogfragment.model.PopConfig
import java.lang.ref.WeakReference

class RealNameHintDialog {
    private var mActivity: Activity? = null

    private var popup: Popup? = null

    /**
     * Returns false until show() has created a popup.
     */
    fun isShowing(): Boolean {
        popup?.let {
            return it.isShowing()
        }
        return false
    }

    fun show(mCall: Call?): RealNameHintDialog {


        this.popup = Popup.on(R.layout.dialog_real_name_hint)
            .setPopConfig(PopConfig.Builder().setTitle("温馨提示").build())
            .setPopStyle(1)
            .setShowCall(RealNameHintViewInit(mCall))
            .setClickCloseCall {
                Popup.dismiss(it)
                mCall?.back()
            }.show(mActivity!!)

        return this
    }

    companion object {


        fun create(activity: Activity): RealNameHintDialog {
            val dialog = RealNameHintDialog()
            dialog.mActivity = WeakReference(activity).get()
            return dialog
        }
    }


}
