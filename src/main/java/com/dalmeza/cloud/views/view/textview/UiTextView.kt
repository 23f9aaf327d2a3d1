/*
 * A TextView that reads the UiTextView styled attributes once at construction and turns them into
 * a shape background and a text-colour builder. Both builders get the view, the attribute array
 * and a shared font configuration. When gradient or stroke text is enabled, every text set is
 * routed through the builder's spannable, and the stroke methods re-apply colours through it.
 */
package com.dalmeza.cloud.views.view.textview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.view.shapeview.builder.IGetShapeBuilder
import com.dalmeza.cloud.views.view.shapeview.builder.ShapeViewBuilder
import com.dalmeza.cloud.views.view.textview.styleable.UiTextViewStyleable

/**
 * Name：UiTextView
 * 带有形状背景和文字颜色（渐变/描边）效果的TextView
 */
class UiTextView : AppCompatTextView, IGetShapeBuilder {

    /**
     * Handed to both builders with the attribute array; fontTxtMap maps integer keys 0 to 4 to
     * font file names, and defaultFont names a further file.
     */
    private val STYLEABLE = UiTextViewStyleable().apply {
        fontTxtMap = mapOf(
            0 to "use_one.ttf",
            1 to "title.ttf",
            2 to "use_one.ttf",
            3 to "use_one.ttf",
            4 to "toast.ttf"

        )
        defaultFont = "use_one.ttf"

    }

    private var mShapeViewBuilder: ShapeViewBuilder? = null
    private var mTextColorBuilder: TextColorBuilder? = null

    /**
     * Both shorter constructors pass textViewStyle so the theme's default TextView style still
     * applies.
     */
    constructor(context: Context) : this(context, null, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Runs after the superclass constructor, which may already call setText or setTextColor
        // while the builder fields are still null; the overrides below check for null for this
        // reason.
        initView(context, attrs, defStyleAttr)

    }


    @SuppressLint("Recycle")
    private fun initView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        if (null == context) {
            return
        }

        // Both builders must read what they need here, because the array is recycled right after.
        val array = context.obtainStyledAttributes(attrs, R.styleable.UiTextView)
        mShapeViewBuilder = ShapeViewBuilder(this, array, STYLEABLE)
        mTextColorBuilder = TextColorBuilder(this, array, STYLEABLE)

        array.recycle()


        mShapeViewBuilder?.intoBackground()

        if (mTextColorBuilder?.isTextGradientColorsEnable == true || mTextColorBuilder?.isTextStrokeColorEnable == true) {
            // Re-sets the text the superclass already holds, so the setText override can now wrap
            // it in the builder's spannable.
            setText(text)
        } else {
            mTextColorBuilder?.intoTextColor()
        }

    }


    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Keeps the builder's colour in step with the plain colour so later rebuilds use it.
        mTextColorBuilder?.setTextColor(color)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (mTextColorBuilder != null) {
            if (mTextColorBuilder?.isTextGradientColorsEnable == true
                || mTextColorBuilder?.isTextStrokeColorEnable == true
            ) {
                super.setText(mTextColorBuilder!!.buildTextSpannable(text), type)
            } else {
                super.setText(text, type)
            }
        } else {
            super.setText(text, type)
        }
    }

    /**
     * Get the mTextColorBuilder of the UiTextView, you can set the style to UiTextView you want.
     *
     * @return the TextColorBuilder of the UiTextView
     */
    fun getTextColorBuilder(): TextColorBuilder? {
        return mTextColorBuilder
    }


    /********************** The methods of setting color  */
    fun setStrokeColor(parseColor: Int) {

        // Any other state ignores the call.
        if (mTextColorBuilder?.isTextGradientColorsEnable == true || mTextColorBuilder?.isTextStrokeColorEnable == true) {
            mTextColorBuilder?.setTextStrokeColor(parseColor)?.intoTextColor()
        }
    }

    fun setStrokeEnble(b: Boolean) {
        //只在启用了渐变或描边时生效
        if (mTextColorBuilder?.isTextGradientColorsEnable == true || mTextColorBuilder?.isTextStrokeColorEnable == true) {
            mTextColorBuilder?.setTextStrokeEnable(b)?.intoTextColor()
        }
    }

    override fun getShapeBuilder(): ShapeViewBuilder {
        // Throws if called before initView has assigned the builder, such as from inside the
        // superclass constructor.
        return this.mShapeViewBuilder!!
    }


}
