/*
 * Fluent builder that wraps text in a SpannableStringBuilder and applies color and size spans over
 * character ranges; each call returns the same builder for chaining.
 */
package com.android.base.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class HSpannable {

    private final SpannableStringBuilder builder;

    private HSpannable(CharSequence text) {
        builder = new SpannableStringBuilder(text);
    }

    public static HSpannable with(CharSequence text) {
        return new HSpannable(text);
    }

    public HSpannable color(int color, int start, int end) {
        // start and end are character offsets, end exclusive; EXCLUSIVE_EXCLUSIVE leaves text
        // inserted later at either edge unstyled. Offsets outside the text make setSpan throw.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public HSpannable size(int sp, int start, int end) {
        // sp goes to pixels through Ui.sp2px, which reads BaseApp's resources.
        builder.setSpan(new AbsoluteSizeSpan(Ui.sp2px(sp)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spannable toSpannable() {
        // Returns the live builder, not a copy, so later calls still change it.
        return builder;
    }
}
