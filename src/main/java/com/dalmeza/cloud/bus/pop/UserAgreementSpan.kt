/*
 * Clickable text span that forwards taps to the listener's user(). Its text is drawn bold in
 * #1197FF.
 */
package com.dalmeza.cloud.bus.pop

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UserAgreementSpan(val listener: NDialog.ClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.user()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#1197FF")
        ds.isFakeBoldText = true
        // Switching the underline off overrides ClickableSpan's default underlined link look.
        ds.isUnderlineText = false
    }
}
