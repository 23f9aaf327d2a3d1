/*
 * Static pass-throughs to Glide.with for each kind of owner, so each load gets a RequestManager
 * tied to that context's, fragment's or view's lifecycle.
 */
package com.android.base.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for the app's image loads.
 */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Glide deprecates the platform Fragment overload; the annotation keeps callers that still
     * pass one free of the warning.
     */
    @SuppressWarnings("deprecation")
    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
