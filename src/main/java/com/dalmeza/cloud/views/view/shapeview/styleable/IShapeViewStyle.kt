/*
 * Maps each shape setting to an attribute index in a styled array, letting ShapeViewBuilder read
 * any view's attributes without knowing its styleable. Every index returned must belong to the
 * styleable the caller obtained its TypedArray from.
 */
package com.dalmeza.cloud.views.view.shapeview.styleable

/**
 * 自定义view style
 */
interface IShapeViewStyle {
    //#阴影区域尺寸
    fun getShapeShadowSizeStyleable(): Int

    //#阴影颜色
    fun getShapeShadowColorStyleable(): Int

    fun getShapeShadowOffsetXStyleable(): Int
    fun getShapeShadowOffsetYStyleable(): Int

    //#图形类型
    fun getShapeTypeStyleable(): Int
    //#描边大小
    fun getShapeStrokeSizeStyleable(): Int
    //#圆角半径
    fun getShapeRadiusStyleable(): Int
    //#填充颜色
    fun getShapeSolidColorStyleable(): Int

    fun getShapeSolidColorCenterStyleable(): Int

    fun getShapeSolidColorEndStyleable(): Int
    //#填充渐变方向
    fun getShapeGradientSolidOrientationStyleable(): Int

    fun getShapeSolidColorStartStyleable(): Int
    //#填充渐变类型
    fun getShapeSolidGradientType(): Int

    fun getShapeStrokeColorStyleable(): Int

    /**
     * Corner indices; an absent corner falls back to the value at getShapeRadiusStyleable.
     */
    fun getRadiusInTopLeftStyleable(): Int
    fun getRadiusInTopRightStyleable(): Int
    fun getRadiusInBottomLeftStyleable(): Int
    fun getRadiusInBottomRightStyleable(): Int
}
