/*
 * Turns a view's styled attributes into a ShapeDrawable background. The init block copies every
 * shape attribute from the TypedArray into fields, the setters then change fields and the drawable
 * in code, and intoBackground pushes type, size, corners, fill, stroke and shadow into the
 * drawable in that order before attaching it to the view. Setters return the builder so calls
 * chain, and intoBackground must run last for field values to reach the drawable.
 */
package com.dalmeza.cloud.views.view.shapeview.builder

import android.content.res.TypedArray
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.dalmeza.cloud.views.view.drawable.ShapeDrawable
import com.dalmeza.cloud.views.view.shapeview.styleable.IShapeViewStyle

/**
 * 自定义View构建器。
 */
class ShapeViewBuilder(private val shapeView: View,
                       private val typedArray: TypedArray,
                       private val shapeViewStyle: IShapeViewStyle) {

    /**
     * One drawable shared by the setters and intoBackground; it reaches the view only through
     * intoBackground.
     */
    private val mShapeDrawable: ShapeDrawable = ShapeDrawable()

    //-----------------------------------------阴影尺寸------------------------------------------------------------------------
    //阴影尺寸。
    private var shapeShowSize: Float = 0f
    //阴影颜色
    private var shapeShowColor: Int = 0

    private var shapeShowOffsetX = 0f
    private var shapeShowOffsetY = 0f
    //-----------------------------------------图形类型--------------------------------------------------------
    //#图形类型
    private var shapeType: Int = 0
    //-----------------------------------------描边--------------------------------------------------------
    //#描边大小
    private var shapeStrokeSize: Float = 0f

    //-----------------------------------------尺寸--------------------------------------------------------
    private val NO_COLOR = 1
    /**
     * Written by setWith and setHeight, with -1 meaning unset; intoBackground still hands the
     * drawable MATCH_PARENT for both sizes.
     */
    private var mWith: Int = -1
    private var mHeight: Int = -1
    //#填充颜色
    private var shapeSolidColor: Int = 0
    //#半径
    private var radiusInTopLeft: Float = 0f
    private var radiusInTopRight: Float = 0f
    private var radiusInBottomLeft: Float = 0f
    private var radiusInBottomRight: Float = 0f

    //#描边颜色
    private var shapeStrokeColor: Int = 0

    //#图形渐变填充颜色列表
    private var mSolidGradientColors: IntArray? = null
    //#填充渐变类型
    private var mSolidGradientType: Int = 0
    //#填充漸變方向
    private var mSolidGradientOrientation: Int = 0

    init {
        shapeShowSize = typedArray.getDimension(shapeViewStyle.getShapeShadowSizeStyleable(), 0f)
        shapeShowColor = typedArray.getColor(shapeViewStyle.getShapeShadowColorStyleable(), Color.TRANSPARENT)
        //阴影偏移
        shapeShowOffsetX = typedArray.getDimension(shapeViewStyle.getShapeShadowOffsetXStyleable(), 0f)
        // Offsets and sizes stay in float pixels until intoBackground truncates them.
        shapeShowOffsetY = typedArray.getDimension(shapeViewStyle.getShapeShadowOffsetYStyleable(), 0f)
        shapeType = typedArray.getInt(shapeViewStyle.getShapeTypeStyleable(), 0)
        shapeStrokeSize = typedArray.getDimension(shapeViewStyle.getShapeStrokeSizeStyleable(), 0f)

        // Without the attribute the fill stays NO_COLOR, and intoBackground applies the drawable
        // only for a gradient or a stroke.
        shapeSolidColor = typedArray.getColor(shapeViewStyle.getShapeSolidColorStyleable(), NO_COLOR)
        // Shared fallback for the four corners: with a radius of 12px and only a top-left radius
        // of 4px set, the corners become 4, 12, 12 and 12.
        var pxRadius = typedArray.getDimension(shapeViewStyle.getShapeRadiusStyleable(), 0f)
        val pxStroke = typedArray.getColor(shapeViewStyle.getShapeStrokeColorStyleable(), Color.TRANSPARENT)
        // intoBackground sets the stroke color again from shapeStrokeColor, which reads this same
        // attribute.
        mShapeDrawable.setStrokeColor(pxStroke)
        radiusInTopLeft = typedArray.getDimension(shapeViewStyle.getRadiusInTopLeftStyleable(), pxRadius)
        radiusInTopRight = typedArray.getDimension(shapeViewStyle.getRadiusInTopRightStyleable(), pxRadius)
        radiusInBottomLeft = typedArray.getDimension(shapeViewStyle.getRadiusInBottomLeftStyleable(), pxRadius)
        radiusInBottomRight = typedArray.getDimension(shapeViewStyle.getRadiusInBottomRightStyleable(), pxRadius)

        shapeStrokeColor = typedArray.getColor(shapeViewStyle.getShapeStrokeColorStyleable(), Color.TRANSPARENT)
       //#填充渐变色
        if (typedArray.hasValue(shapeViewStyle.getShapeSolidColorStartStyleable()) && typedArray.hasValue(shapeViewStyle.getShapeSolidColorEndStyleable())) {
            if (typedArray.hasValue(shapeViewStyle.getShapeSolidColorCenterStyleable())) {
                mSolidGradientColors = intArrayOf(typedArray.getColor(shapeViewStyle.getShapeSolidColorStartStyleable(), Color.TRANSPARENT), typedArray.getColor(shapeViewStyle.getShapeSolidColorCenterStyleable(), Color.TRANSPARENT), typedArray.getColor(shapeViewStyle.getShapeSolidColorEndStyleable(), Color.TRANSPARENT))
            } else {
                mSolidGradientColors = intArrayOf(typedArray.getColor(shapeViewStyle.getShapeSolidColorStartStyleable(), Color.TRANSPARENT), typedArray.getColor(shapeViewStyle.getShapeSolidColorEndStyleable(), Color.TRANSPARENT))
            }
            mSolidGradientType = typedArray.getInteger(shapeViewStyle.getShapeSolidGradientType(), 0)
            // The orientation is read as a float and truncated, so 45.9 becomes 45.
            mSolidGradientOrientation = typedArray.getFloat(shapeViewStyle.getShapeGradientSolidOrientationStyleable(), 0f).toInt()
        }
    }

    /**
     * 圆角半径、单位是px.
     */
    fun setRadius(px: Float): ShapeViewBuilder {
        // Stores the corners too, so a later intoBackground, which resets the drawable's corners
        // from these fields, keeps this radius.
        radiusInTopLeft = px
        radiusInTopRight = px
        radiusInBottomLeft = px
        radiusInBottomRight = px
        mShapeDrawable.setRadius(px)
        return this
    }


    /**
     * 纯色填色。
     */
    fun setSolidColor(color: Int): ShapeViewBuilder {
        // A gradient from XML still takes the fill in intoBackground; this value is used there
        // only when no gradient list exists.
        shapeSolidColor = color
        mShapeDrawable.setSolidColor(color)
        return this
    }


    /**
     * 设置宽度，单位px
     */
    fun setWith(px: Int): ShapeViewBuilder {
        // Unlike setHeight, asks for no new layout pass.
        shapeView?.let {
            mWith = px
            mShapeDrawable.setWidth(px)
        }
        return this
    }

    /**
     * 设置高度，单位px
     */
    fun setHeight(px: Int): ShapeViewBuilder {
        shapeView?.let {
            mHeight = px
            mShapeDrawable.setHeight(px)
            it.requestLayout()
        }

        return this
    }

    fun solidColorEnable(): Boolean {
        // True once the XML attribute or setSolidColor gave a value other than the NO_COLOR
        // sentinel.
        return shapeSolidColor != NO_COLOR
    }

    /**
     * 上述配置结束之后，至关重要、否则无效
     */
    fun intoBackground() {
        mShapeDrawable.setType(shapeType)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setRadius(radiusInTopLeft, radiusInTopRight, radiusInBottomLeft, radiusInBottomRight)
        //渐变填充
        //渐变颜色
        if (mSolidGradientColors != null) {
            if (mSolidGradientColors!!.isEmpty()) {
                mShapeDrawable.setSolidColor(shapeSolidColor)
            } else {
                //渐变方式填充
                mShapeDrawable.setSolidGradientType(mSolidGradientType).setSolidGradientOrientation(mSolidGradientOrientation)
                //渐变色。
                if (mSolidGradientColors!!.size == 2) {
                    mShapeDrawable.setSolidColor(mSolidGradientColors!![0], mSolidGradientColors!![1])
                } else if (mSolidGradientColors!!.size == 3) {
                    mShapeDrawable.setSolidColor(mSolidGradientColors!![0], mSolidGradientColors!![1], mSolidGradientColors!![2])
                }
            }
        } else {
            //纯色方式填充
            mShapeDrawable.setSolidColor(shapeSolidColor)
        }
        //#描边大小
        mShapeDrawable.setStrokeSize(shapeStrokeSize.toInt())
        //描绘阴影效果
        mShapeDrawable.setShadowSize(shapeShowSize.toInt())
                .setShadowColor(shapeShowColor).setShadowOffsetX(shapeShowOffsetX.toInt())
                .setShadowOffsetY(shapeShowOffsetY.toInt())

        //描边色
        mShapeDrawable.setStrokeColor(shapeStrokeColor)


        // The drawable is attached only with a fill, a gradient or a positive stroke size: a view
        // with only a shadow size gets no drawable from this call.
        if (solidColorEnable() || mSolidGradientColors != null || shapeStrokeSize > 0) {
            mShapeDrawable.intoBackground(shapeView)
        }
    }
}
