package com.dalmeza.cloud.bus.pop

import android.text.SpannableString
import android.view.View
import android.widget.ScrollView
import com.dalmeza.cloud.views.view.textview.UiTextView

/**
 * 首次使用
 */
internal class FirstOpenHintAgainClick(
    private val tvOk: UiTextView,
    private val tvOutApp: UiTextView,
    private val tvAgain: UiTextView,
    private val tvContent: UiTextView,
    private val ssb: SpannableString,
    private val tvNoAgree: UiTextView,
    private val scrollView: ScrollView
) : (UiTextView) -> Unit {
    /**
     * Reverses FirstOpenHintDisagreeClick: restores OK, the disagree button and the scroll area,
     * hides the other two buttons, and puts the spanned text back.
     */
    override fun invoke(it: UiTextView) {
        tvOk.visibility = View.VISIBLE
        tvOutApp.visibility = View.GONE
        tvAgain.visibility = View.GONE

        tvContent.text = ssb
        tvNoAgree.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
    }
}
