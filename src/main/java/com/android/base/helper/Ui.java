/*
 * Static view helpers: lookup, show, hide and removal that tolerate null, layout inflation, unit
 * conversion and screen size. Methods without a context argument (the conversions, the screen
 * sizes without arguments, and inflate without a parent) read resources from BaseApp.instance(),
 * so they need the application attached first.
 */
package com.android.base.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.application.BaseApp;

/**
 * View helpers; a null view is passed over.
 */
public class Ui {

    public static <V extends View> V find(View root, int id) {
        // The cast to V is unchecked; asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return null == root ? null : root.findViewById(id);
    }

    /**
     * Inflates the layout and, with a parent, adds it as the parent's last child. Returns the
     * inflated view, not the parent.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V inflate(int layout, ViewGroup parent) {
        // Without a parent the application context is used, and the root's layout_* attributes
        // have no parent to be applied against.
        Context context = null == parent ? BaseApp.instance() : parent.getContext();
        // attachToRoot is false, so inflate returns the new view itself with layout params built
        // from the parent; the addView below then attaches it.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        if (null != parent) parent.addView(view);
        return (V) view;
    }

    /**
     * Returns the first view.
     */
    public static View show(View... views) {
        for (View view : views) {
            if (null != view) view.setVisibility(View.VISIBLE);
        }
        // With no arguments this returns null; a null first argument is skipped above but still
        // returned.
        return views.length > 0 ? views[0] : null;
    }

    public static void hide(View... views) {
        for (View view : views) {
            // GONE rather than INVISIBLE, so hidden views give up their layout space.
            if (null != view) view.setVisibility(View.GONE);
        }
    }

    public static boolean visible(View view) {
        return null != view && view.getVisibility() == View.VISIBLE;
    }

    public static void toggle(View view, boolean show) {
        if (show) show(view);
        else hide(view);
    }

    public static void remove(View view) {
        // A view with no parent, or with a parent that is not a ViewGroup, is left as it is.
        if (null != view && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int getPixel(Resources resources, int dimenRes) {
        return resources.getDimensionPixelSize(dimenRes);
    }

    public static int dip2px(int dip) {
        // Rounded to the nearest pixel: at density 2.75, 10 dip gives round(27.5) = 28.
        return Math.round(dip * resources().getDisplayMetrics().density);
    }

    public static int px2dip(int px) {
        // Inverse of dip2px, also rounded, so a round trip can land on a different value: 28 px at
        // density 2.75 gives round(10.18) = 10.
        return Math.round(px / resources().getDisplayMetrics().density);
    }

    public static int sp2px(int sp) {
        // Uses the scaled density, so the user's font size setting changes the result.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources().getDisplayMetrics()));
    }

    public static int getScreenWidth() {
        return getScreenWidth(BaseApp.instance());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(BaseApp.instance());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pads the view's top by the status bar's height, for layouts drawn under the status bar.
     */
    public static void autoStatuBarUi(View view) {
        Resources r = view.getResources();
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is missing, and then no padding is
        // added.
        int height = id > 0 ? r.getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling it twice on one view pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static Resources resources() {
        return BaseApp.instance().getResources();
    }
}
