/*
 * Binds the shape attributes of ShapeConstraintLayout to IShapeViewStyle, returning for each
 * setting its index in R.styleable.ShapeConstraintLayout. ShapeConstraintLayout obtains its
 * TypedArray from that same styleable, so the builder's reads line up only while every index here
 * comes from it; an index from another styleable would read an unrelated attribute.
 */
package com.dalmeza.cloud.views.view.shapeview.styleable

import com.dalmeza.cloud.R

class ShapeConstaintViewStyleable : IShapeViewStyle {

    override fun getShapeTypeStyleable(): Int {
        // Read as an integer defaulting to 0 and passed to the drawable's setType.
        return R.styleable.ShapeConstraintLayout_shape_type_ccl
    }

    override fun getShapeRadiusStyleable(): Int {
        // Default for each corner whose own attribute is absent.
        return R.styleable.ShapeConstraintLayout_shape_radius_ccl
    }

    /**
     * When absent, the builder keeps NO_COLOR and applies the background only for a gradient or stroke.
     */
    override fun getShapeSolidColorStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_solidColor_ccl
    }

    override fun getShapeSolidColorCenterStyleable(): Int {
        // Read only when start and end exist; its presence makes a three-color gradient.
        return R.styleable.ShapeConstraintLayout_shape_solidColorCenter_ccl
    }

    override fun getShapeSolidColorEndStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_solidColorEnd_ccl
    }

    override fun getShapeGradientSolidOrientationStyleable(): Int {
        // Read as a float and truncated to an integer.
        return R.styleable.ShapeConstraintLayout_shape_solidGradientOrientation_ccl
    }

    override fun getShapeSolidColorStartStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_solidColorStart_ccl
    }

    override fun getShapeSolidGradientType(): Int {
        return R.styleable.ShapeConstraintLayout_shape_solidGradientType_ccl
    }
    override fun getShapeShadowSizeStyleable(): Int {
        // A shadow alone does not make the builder attach the background.
        return R.styleable.ShapeConstraintLayout_shape_shadowSize_ccl
    }

    override fun getShapeShadowColorStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_shadowColor_ccl
    }

    override fun getShapeShadowOffsetXStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_shadowOffsetX_ccl
    }

    override fun getShapeShadowOffsetYStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_shadowOffsetY_ccl
    }

    override fun getShapeStrokeColorStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_strokeColor_ccl
    }

    override fun getShapeStrokeSizeStyleable(): Int {
        // A size above zero is enough to attach the background even without a fill.
        return R.styleable.ShapeConstraintLayout_shape_strokeSize_ccl
    }

    override fun getRadiusInTopLeftStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_radiusInTopLeft_ccl
    }

    override fun getRadiusInTopRightStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_radiusInTopRight_ccl
    }

    override fun getRadiusInBottomLeftStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_radiusInBottomLeft_ccl
    }

    override fun getRadiusInBottomRightStyleable(): Int {
        return R.styleable.ShapeConstraintLayout_shape_radiusInBottomRight_ccl
    }
}
