/*
 * Clickable text span that forwards taps to the listener's privaty(). Its text is drawn bold in
 * #FF6868.
 */
package com.dalmeza.cloud.bus.pop

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PrivacySpan(val listener: NDialog.ClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.privaty()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF6868")
        ds.isFakeBoldText = true
        // Switching the underline off overrides ClickableSpan's default underlined link look.
        ds.isUnderlineText = false
    }
}
