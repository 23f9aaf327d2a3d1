/*
 * A title bar view that inflates its own layout into itself, restyles it once at construction when
 * HMarket.isChannelA() is true, and offers setters for the title text, the title icons and the up
 * button. Each setter returns the same instance, so calls can be chained, for example
 * setTitle(...).onUp(...).
 */
package com.dalmeza.cloud.bus.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.base.helper.Ui
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.dalmeza.cloud.databinding.LayoutActionBarBinding

class ActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout. As a property initializer it runs before the init block, which is why
     * initView can already use bind.
     */
    val bind = LayoutActionBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // The bar is restyled only in this channel: a plain black 14sp title with no stroke or
        // background, a black back arrow, and a white bar background in place of the default one.
        if (HMarket.isChannelA()) {
            Ui.autoStatuBarUi(bind.clContentBar)
            bind.baseActionbarTitle.setTypeface(null)
            bind.baseActionbarTitle.setTextSize(14f)
            bind.baseActionbarTitle.setBackground(null)
            bind.baseActionbarTitle.setStrokeEnble(false)
            bind.baseActionbarTitle.setTextColor(Color.BLACK)
            bind.baseActionbarUp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back_black, 0, 0, 0)
            bind.clBar.setBackground(null)
            bind.clBar.setBackgroundColor(Color.WHITE)
        }
    }

    private fun setTextViewStyles(textView: TextView) {
        val width = textView.paint.measureText(textView.text.toString())
        val textSize = textView.paint.textSize
        val textShader = LinearGradient(0f, 0f, width, 0f, Color.parseColor("#FEF4A5"), Color.parseColor("#FFE165"),
            Shader.TileMode.CLAMP) // 第一步：创建水平着色器

        val paint = textView.paint
        // The gradient runs from y=0 to the text size, so the colour shifts from top to bottom
        // within one line of text rather than across its width.
        val topToBottomLG = LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            Color.parseColor("#FEF4A5"),
            Color.parseColor("#FFE165"),
            Shader.TileMode.CLAMP
        )
        paint.shader = topToBottomLG
        // Setting a shader on the paint does not redraw the view by itself, so invalidate
        // schedules the repaint.
        textView.invalidate()
    }

    fun root(): View {
        return bind.root
    }

    fun getvTitle(): TextView {
        return bind.baseActionbarTitle
    }

    fun setTitle(s: String): ActionBarView {
        bind.baseActionbarTitle.setText(s)
        return this
    }

    fun setUpIcon(resId: Int): ActionBarView {
        bind.baseActionbarUp.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        return this
    }

    fun setTitleIcon(resId: Int): ActionBarView {
        bind.baseActionbarTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        return this
    }

    /**
     * Arguments follow the setCompoundDrawablesWithIntrinsicBounds order of left, top, right,
     * bottom, and 0 clears that side.
     */
    fun setTitleIcon(lId: Int, tId: Int, rId: Int, bId: Int): ActionBarView {
        bind.baseActionbarTitle.setCompoundDrawablesWithIntrinsicBounds(lId, tId, rId, bId)
        return this
    }

    /**
     * Shows the up button and installs the listener. Passing null leaves the button visible but
     * disabled, as long as Ui.show hands back a TextView; otherwise the safe cast skips the
     * enabled update.
     */
    fun onUp(listener: OnClickListener?): ActionBarView {
        (Ui.show(bind.baseActionbarUp) as? TextView?)?.apply {
            isEnabled = listener != null
        }
        bind.baseActionbarUp.setOnClickListener(listener)
        return this
    }

    fun hideUp(): ActionBarView {
        Ui.hide(bind.baseActionbarUp)
        return this
    }

}
