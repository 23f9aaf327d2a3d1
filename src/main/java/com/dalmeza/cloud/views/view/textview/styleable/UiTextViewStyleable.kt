/*
 * Holds no state besides the font map and default font, which callers fill in; every other member
 * is a fixed index into R.styleable.UiTextView.
 */
package com.dalmeza.cloud.views.view.textview.styleable

import com.dalmeza.cloud.R
import com.dalmeza.cloud.views.view.shapeview.styleable.IShapeViewStyle

/**
 * Indices into R.styleable.UiTextView: the shape ones for ShapeViewBuilder, the text ones and the
 * font map for TextColorBuilder.
 */
class UiTextViewStyleable : IShapeViewStyle {

    /**
     * ui_font value to asset font file; defaultFont when ui_font is absent or unmapped.
     */
    var fontTxtMap: Map<Int, String> = emptyMap()
    /**
     * Empty by default, which makes TextColorBuilder skip loading any font.
     */
    var defaultFont: String = ""

    /**
     * Read with the view's current text colour as default.
     */
    val textColor = R.styleable.UiTextView_shape_textColor
    /**
     * Start and end must both be present for a gradient; centre is optional.
     */
    val textStartColor = R.styleable.UiTextView_shape_textStartColor
    val textCenterColor = R.styleable.UiTextView_shape_textCenterColor
    val textEndColor = R.styleable.UiTextView_shape_textEndColor
    /**
     * Read as a float and truncated to whole degrees.
     */
    val textGradientOrientation = R.styleable.UiTextView_shape_textGradientOrientation
    val textStrokeColor = R.styleable.UiTextView_shape_textStrokeColor
    /**
     * Read with getDimension, so in pixels; the stroke stays off unless it is above 0.
     */
    val textStrokeSize = R.styleable.UiTextView_shape_textStrokeSize
    /**
     * Integer key into fontTxtMap; reads as -1 when absent.
     */
    val font = R.styleable.UiTextView_ui_font

    /**
     * Each getter maps an IShapeViewStyle slot to this view's shape_ attribute of the same
     * meaning.
     */
    override fun getShapeShadowSizeStyleable() = R.styleable.UiTextView_shape_shadowSize
    override fun getShapeShadowColorStyleable() = R.styleable.UiTextView_shape_shadowColor
    override fun getShapeShadowOffsetXStyleable() = R.styleable.UiTextView_shape_shadowOffsetX
    override fun getShapeShadowOffsetYStyleable() = R.styleable.UiTextView_shape_shadowOffsetY
    override fun getShapeTypeStyleable() = R.styleable.UiTextView_shape_type
    override fun getShapeStrokeSizeStyleable() = R.styleable.UiTextView_shape_strokeSize
    override fun getShapeRadiusStyleable() = R.styleable.UiTextView_shape_radius
    override fun getShapeSolidColorStyleable() = R.styleable.UiTextView_shape_solidColor
    override fun getShapeSolidColorCenterStyleable() = R.styleable.UiTextView_shape_solidColorCenter
    override fun getShapeSolidColorEndStyleable() = R.styleable.UiTextView_shape_solidColorEnd
    override fun getShapeGradientSolidOrientationStyleable() = R.styleable.UiTextView_shape_solidGradientOrientation
    override fun getShapeSolidColorStartStyleable() = R.styleable.UiTextView_shape_solidColorStart
    override fun getShapeSolidGradientType() = R.styleable.UiTextView_shape_solidGradientType
    override fun getShapeStrokeColorStyleable() = R.styleable.UiTextView_shape_strokeColor
    override fun getRadiusInTopLeftStyleable() = R.styleable.UiTextView_shape_radiusInTopLeft
    override fun getRadiusInTopRightStyleable() = R.styleable.UiTextView_shape_radiusInTopRight
    override fun getRadiusInBottomLeftStyleable() = R.styleable.UiTextView_shape_radiusInBottomLeft
    override fun getRadiusInBottomRightStyleable() = R.styleable.UiTextView_shape_radiusInBottomRight
}
