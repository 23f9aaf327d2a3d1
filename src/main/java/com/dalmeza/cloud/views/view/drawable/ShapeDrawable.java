/*
 * Builds a GradientDrawable through chained setters and can paint a blurred shadow beneath it.
 * Shape, size, radius, colour and stroke setters pass to GradientDrawable at once; the shadow
 * setters only store values that intoBackground and draw read later. intoBackground installs the
 * drawable, inset when a shadow is set, and draw paints the shadow path before the shape.
 */
package com.dalmeza.cloud.views.view.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

/**
 * GradientDrawable with chainable setters and an optional shadow drawn around the shape.
 * Width and height of -1 (MATCH_PARENT) mean the drawable takes the view's size.
 */
public class ShapeDrawable extends GradientDrawable {

    /**
     * Corner radii in GradientDrawable's order (x,y pairs for top-left, top-right, bottom-right,
     * bottom-left), kept so draw traces the shadow with the same corners.
     */
    private final float[] radii = new float[8];
    private int width = -1;
    private int height = -1;
    private int strokeSize;
    private int strokeColor;
    private int shadowSize;
    private int shadowColor;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeDrawable setType(@ShapeTypeLimit int type) {
        setShape(type);
        return this;
    }

    /**
     * setSize always receives both stored sizes, so setting one keeps the other; -1 stays until a
     * real size is set.
     */
    public ShapeDrawable setWidth(int width) {
        this.width = width;
        setSize(width, height);
        return this;
    }

    public ShapeDrawable setHeight(int height) {
        this.height = height;
        setSize(width, height);
        return this;
    }

    public ShapeDrawable setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawable setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        // Bottom-right is written before bottom-left because that is GradientDrawable's corner
        // order, although the parameters list bottom-left first.
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        // The copy goes to GradientDrawable while radii stays with this object for the shadow
        // path.
        setCornerRadii(radii.clone());
        return this;
    }

    /**
     * One colour fills plainly; two or three make a gradient.
     */
    public ShapeDrawable setSolidColor(int... colors) {
        if (colors.length == 1) setColor(colors[0]);
        else setColors(colors);
        return this;
    }

    public ShapeDrawable setSolidGradientType(@ShapeGradientTypeLimit int type) {
        setGradientType(type);
        return this;
    }

    /**
     * Angle in degrees as in a shape XML gradient: 0 runs left to right, 90 bottom to top.
     */
    public ShapeDrawable setSolidGradientOrientation(@ShapeGradientOrientationLimit int angle) {
        // Degrees to an Orientation index: 0 gives (270-0)/45 = 6, LEFT_RIGHT; 90 gives 4,
        // BOTTOM_TOP; 270 gives 0, TOP_BOTTOM; floorMod wraps 360 back to 6.
        setOrientation(Orientation.values()[Math.floorMod((270 - angle) / 45, 8)]);
        return this;
    }

    public ShapeDrawable setStrokeColor(int color) {
        strokeColor = color;
        // Both stroke setters pass the stored size and colour together, so they can be called in
        // either order.
        setStroke(strokeSize, strokeColor);
        return this;
    }

    public ShapeDrawable setStrokeSize(int size) {
        strokeSize = size;
        setStroke(strokeSize, strokeColor);
        return this;
    }

    public ShapeDrawable setShadowSize(int size) {
        shadowSize = size;
        return this;
    }

    public ShapeDrawable setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public ShapeDrawable setShadowOffsetX(int offsetX) {
        shadowOffsetX = offsetX;
        return this;
    }

    public ShapeDrawable setShadowOffsetY(int offsetY) {
        shadowOffsetY = offsetY;
        return this;
    }

    public void intoBackground(View view) {
        if (shadowSize <= 0) {
            view.setBackground(this);
            return;
        }
        // The shape is inset by the shadow size so the shadow shows around it; paint shadows on
        // shapes need a software layer before API 28.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Example: a 100x40 view with shadow 8 gives the shape 84x24, leaving 8 px on every side
        // for the blur.
        view.setBackground(new InsetDrawable(this, shadowSize));
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        // Half the shorter side, e.g. 12 for 84x24, so a radial gradient reaches the nearer edges.
        setGradientRadius(Math.min(r.width(), r.height()) / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shadowSize > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(getBounds()), radii, Path.Direction.CW);
            shadowPaint.setColor(shadowColor);
            // The path is filled in the shadow colour beneath the shape, which super.draw then
            // paints over, so outside the shape only the blur shows.
            shadowPaint.setShadowLayer(shadowSize, shadowOffsetX, shadowOffsetY, shadowColor);
            canvas.drawPath(path, shadowPaint);
        }
        super.draw(canvas);
    }
}
