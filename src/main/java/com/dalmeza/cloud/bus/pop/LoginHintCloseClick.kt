/*
 * Close handler for the login hint. It dismisses the popup and then reports false to btnCall,
 * matching the hint's main button.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import com.dalmeza.cloud.views.dialogfragment.Popup

internal class LoginHintCloseClick(
        val popup: Popup,
        val btnCall: (Boolean) -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        Popup.dismiss(popup)
        btnCall(false)
    }
}
