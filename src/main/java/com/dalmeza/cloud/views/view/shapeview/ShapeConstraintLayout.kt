/*
 * Gives a ConstraintLayout a background drawn from XML shape attributes. At construction the
 * attributes go through ShapeConstaintViewStyleable into a ShapeViewBuilder, the array is
 * recycled, and the builder attaches the drawable at once; code later reshapes it through
 * getShapeBuilder.
 */
package com.dalmeza.cloud.views.view.shapeview

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.view.shapeview.builder.IGetShapeBuilder
import com.dalmeza.cloud.views.view.shapeview.builder.ShapeViewBuilder
import com.dalmeza.cloud.views.view.shapeview.styleable.ShapeConstaintViewStyleable

/**
 * 可以自定义背景颜色，以及描边，阴影配置，
 * 操作API请参考类[com.dalmeza.cloud.views.view.shapeview.builder.ShapeViewBuilder]
 */
class ShapeConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IGetShapeBuilder {

    /**
     * 构建器、
     */
    private var mShapeViewBuilder: ShapeViewBuilder? = null
    private val STYLEABLE = ShapeConstaintViewStyleable()

    init {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * 初始化。
     */
    private fun initView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        if (context == null) {
            return
        }
        // The builder reads every attribute in its init block, so recycling right after it is
        // built is allowed; nothing may read the array afterwards.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout)
        mShapeViewBuilder = ShapeViewBuilder(this, typedArray, STYLEABLE)
        typedArray.recycle()
        mShapeViewBuilder?.intoBackground()

    }

    /**
     * Non-null after init, since initView sets it for any non-null context.
     */
    override fun getShapeBuilder(): ShapeViewBuilder {
        return this.mShapeViewBuilder!!
    }
}
