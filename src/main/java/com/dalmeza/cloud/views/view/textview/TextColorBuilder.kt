/*
 * Decides how a UiTextView's text is coloured: a plain colour, or a span that paints an optional
 * outline and then a solid or linear-gradient fill. Attributes are read once in the constructor;
 * the setters change fields that the span reads each time it draws, and intoTextColor applies the
 * current choice. Loaded typefaces are cached per asset path for all instances.
 */
package com.dalmeza.cloud.views.view.textview

import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.dalmeza.cloud.views.view.textview.span.CommonFontSpan
import com.dalmeza.cloud.views.view.textview.span.TextFontSpan
import com.dalmeza.cloud.views.view.textview.styleable.UiTextViewStyleable

/**
 * Text colour, gradient, stroke and font of a UiTextView, read from its attributes at once (the
 * array is recycled right after).
 */
class TextColorBuilder(private val textView: TextView, typedArray: TypedArray, styleable: UiTextViewStyleable) {

    private var textColor = typedArray.getColor(styleable.textColor, textView.currentTextColor)
    /**
     * Both start and end must be set; centre joins only when present, so the array holds two or
     * three colours, or is null.
     */
    private val gradientColors: IntArray? =
        if (typedArray.hasValue(styleable.textStartColor) && typedArray.hasValue(styleable.textEndColor))
            listOf(styleable.textStartColor, styleable.textCenterColor, styleable.textEndColor)
                .filter { typedArray.hasValue(it) }.map { typedArray.getColor(it, 0) }.toIntArray()
        else null

    /**
     * Degrees: 0 runs left to right, 90 bottom to top, 270 top to bottom.
     */
    private val gradientOrientation = typedArray.getFloat(styleable.textGradientOrientation, 0f).toInt()
    /**
     * 0 (transparent) when the attribute is missing, in which case isTextStrokeColorEnable is
     * false anyway.
     */
    private var strokeColor = typedArray.getColor(styleable.textStrokeColor, 0)
    private val strokeSize = typedArray.getDimension(styleable.textStrokeSize, 0f)
    /**
     * Runtime switch over a stroke the attributes enabled; it cannot turn one on.
     */
    private var strokeEnable = true

    val isTextGradientColorsEnable = gradientColors != null
    val isTextStrokeColorEnable = typedArray.hasValue(styleable.textStrokeColor) && strokeSize > 0

    init {
        // ui_font reads -1 when absent; any value not in fontTxtMap falls back to defaultFont, and
        // an empty name leaves the typeface alone.
        val font = styleable.fontTxtMap[typedArray.getInt(styleable.font, -1)] ?: styleable.defaultFont
        if (font.isNotEmpty()) fonts.getOrPut(font) {
            // A missing or unreadable asset yields null instead of throwing, leaving the view's
            // typeface unchanged.
            runCatching { Typeface.createFromAsset(textView.context.assets, font) }.getOrNull()
        }?.let { textView.typeface = it }
    }

    fun setTextColor(color: Int): TextColorBuilder {
        textColor = color
        return this
    }

    fun setTextStrokeColor(color: Int): TextColorBuilder {
        strokeColor = color
        return this
    }

    fun setTextStrokeEnable(enable: Boolean): TextColorBuilder {
        strokeEnable = enable
        return this
    }

    fun buildTextSpannable(text: CharSequence?): CharSequence {
        val source = text?.toString() ?: ""
        // toString drops any earlier spans; the whole text then carries one ColorSpan, and null
        // text becomes empty.
        return SpannableString(source).apply { setSpan(ColorSpan(), 0, source.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * Applies the current settings: re-sets the text through the spannable when gradient or
     * stroke is on, else the plain colour.
     */
    fun intoTextColor() {
        // In span mode later setter calls show on the next draw, since ColorSpan reads the fields
        // live; in plain mode intoTextColor must run again.
        if (isTextGradientColorsEnable || isTextStrokeColorEnable) textView.text = buildTextSpannable(textView.text)
        else textView.setTextColor(textColor)
    }

    /**
     * Stroke first, then the fill (gradient, or the text colour through TextFontSpan) over it.
     */
    private inner class ColorSpan : CommonFontSpan() {
        private val fill = TextFontSpan()

        override fun onDraw(canvas: Canvas, paint: Paint, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int) {
            if (isTextStrokeColorEnable && strokeEnable) {
                // A copy of the paint, so the stroke style and colour don't leak into the fill
                // drawn next.
                val stroke = Paint(paint).apply { style = Paint.Style.STROKE; strokeWidth = strokeSize; color = strokeColor }
                canvas.drawText(text, start, end, x, y.toFloat(), stroke)
            }
            val colors = gradientColors
            if (colors == null) {
                fill.setTextColor(textColor).onDraw(canvas, paint, text, start, end, x, top, y, bottom)
                return
            }
            val width = paint.measureText(text, start, end)
            val rad = Math.toRadians(gradientOrientation.toDouble())
            val dx = (Math.cos(rad) * width / 2).toFloat()
            // The gradient line passes through the span's centre, with sin negated because y grows
            // downward: width 100, top 0, bottom 40, angle 90 give dx 0, dy -20, so it runs from y
            // 40 up to y 0.
            val dy = (-Math.sin(rad) * (bottom - top) / 2).toFloat()
            val cx = x + width / 2
            val cy = (top + bottom) / 2f
            val gradient = Paint(paint).apply {
                style = Paint.Style.FILL
                // Null positions spread the colours evenly; CLAMP keeps the end colours past the
                // line's ends.
                shader = LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, null, Shader.TileMode.CLAMP)
            }
            canvas.drawText(text, start, end, x, y.toFloat(), gradient)
        }
    }

    companion object {
        private val fonts = HashMap<String, Typeface?>()
    }
}
