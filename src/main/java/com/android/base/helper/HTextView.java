/*
 * Reads and replaces a TextView's compound drawables by slot index, and detects taps on its left
 * or right drawable through a touch listener. The DRAWABLE_* constants index the array from
 * getCompoundDrawables, which runs left, top, right, bottom.
 */
package com.android.base.helper;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.base.utils.DCall;

public class HTextView {

    public static final int DRAWABLE_LEFT = 0;
    public static final int DRAWABLE_TOP = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_BOTTOM = 3;

    /**
     * position must be 0 to 3; a null view returns null.
     */
    public static Drawable drawable(TextView view, int position) {
        return null != view ? view.getCompoundDrawables()[position] : null;
    }

    /**
     * Keeps the other three drawables and resets every slot to its intrinsic bounds.
     */
    public static TextView drawable(TextView view, int position, int drawableRes) {
        Drawable[] drawables = view.getCompoundDrawables();
        drawables[position] = view.getResources().getDrawable(drawableRes);
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        return view;
    }

    public static void onClickDrawableRight(final TextView view, final DCall<TextView> call) {
        // Replaces any touch listener already on the view, so only one of the two drawable
        // handlers can be active at a time.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable rightDrawable = HTextView.drawable(view, DRAWABLE_RIGHT);
                if (null != call && null != rightDrawable && event.getAction() == MotionEvent.ACTION_UP) {
                    // With a view width of 500 and a 40px drawable, a lift at view-relative x of 460
                    // or more triggers the callback.
                    int margin = view.getWidth() - rightDrawable.getBounds().width();
                    if (event.getX() >= margin) {
                        call.back(view);
                        return false;
                    }
                }
                // The listener never consumes the event, so the view's own touch handling,
                // including clicks, still runs.
                return false;
            }
        });
    }

    public static void onClickDrawableLeft(final TextView view, final DCall<TextView> call) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The width comes from the drawable's bounds, which
                // setCompoundDrawablesWithIntrinsicBounds sets to its intrinsic size; the view's
                // padding is not considered.
                Drawable leftDrawable = HTextView.drawable(view, DRAWABLE_LEFT);
                if (null != call && null != leftDrawable && event.getAction() == MotionEvent.ACTION_UP) {
                    // A lift at view-relative x no greater than the drawable's width triggers the
                    // callback; e.g. for a 40px drawable, x of 40 or less.
                    int margin = leftDrawable.getBounds().width();
                    if (event.getX() <= margin) {
                        call.back(view);
                        return false;
                    }
                }
                return false;
            }
        });
    }
}
