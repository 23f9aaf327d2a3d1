/*
 * Keeps the submit button in step with the input field: after each edit, selected and enabled are
 * set to true only when the text is non-empty, so clearing the field disables the button.
 */
package com.dalmeza.cloud.bus.pop

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import com.dalmeza.cloud.views.view.textview.UiTextView

class InviteCodeTextWatcher(
    private val vBtn: UiTextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        vBtn.isSelected = s.toString().isNotEmpty()
        vBtn.isEnabled = s.toString().isNotEmpty()
        vBtn.apply {
            if((s.toString().isNotEmpty())){
                setStrokeColor(Color.parseColor("#151316"))
            }else{
                setStrokeColor(Color.parseColor("#151316"))
            }
        }
    }

}
