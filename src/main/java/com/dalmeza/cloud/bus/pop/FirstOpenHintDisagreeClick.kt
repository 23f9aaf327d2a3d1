/*
 * Puts the first-use hint into its refusal state. It hides OK, the disagree button and the scroll
 * area, and shows the exit and try-again buttons.
 */
package com.dalmeza.cloud.bus.pop

import android.view.View
import android.widget.ScrollView
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class FirstOpenHintDisagreeClick(
    private val tvOk: UiTextView,
    private val tvOutApp: UiTextView,
    private val tvAgain: UiTextView,
    private val tvContent: UiTextView,
    private val content2: String,
    private val tvNoAgree: UiTextView,
    private val scrollView: ScrollView
) : (UiTextView) -> Unit {
    override fun invoke(it: UiTextView) {
        tvOk.visibility = View.GONE
        tvOutApp.visibility = View.VISIBLE
        tvAgain.visibility = View.VISIBLE

        // The plain content2 string replaces the spanned text; FirstOpenHintAgainClick puts ssb
        // back.
        tvContent.text = content2
        tvNoAgree.visibility = View.GONE
        scrollView.visibility = View.GONE
    }
}
