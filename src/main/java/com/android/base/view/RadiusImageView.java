/*
 * Rounds a view by clipping it to a rounded-rectangle outline. round is static so that
 * RadiusRelativeLayout and RadiusTextView apply the same rounding from their constructors.
 */
package com.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * ImageView clipped to rounded corners; the radius is the layout's android:radius.
 */
public class RadiusImageView extends ImageView {

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round(this, attrs);
    }

    public static void round(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        // The radius is read once, at construction; without the attribute it is 0 and the corners
        // stay square.
        final float radius = a.getDimension(0, 0);
        a.recycle();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Takes the current width and height each time the outline is requested, so the
                // rounding follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
