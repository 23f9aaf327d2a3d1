/*
 * TextView clipped to rounded corners, taking the radius from its layout's android:radius through
 * RadiusImageView.round.
 */
package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.base.view.RadiusImageView;

public class RadiusTextView extends TextView {

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RadiusImageView.round(this, attrs);
    }
}
