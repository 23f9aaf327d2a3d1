/*
 * Base for spans that change how text is drawn but not how much room it takes: getSize reports the
 * plain text's metrics and width, and draw forwards to onDraw.
 */
package com.dalmeza.cloud.views.view.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Span that keeps the text's width and font metrics and leaves the drawing to onDraw.
 */
public abstract class CommonFontSpan extends ReplacementSpan {

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is asked; otherwise copying the paint's metrics keeps the
        // line height as for unspanned text.
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.top = metrics.top;
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.bottom = metrics.bottom;
            fm.leading = metrics.leading;
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        onDraw(canvas, paint, text, start, end, x, top, y, bottom);
    }

    public abstract void onDraw(Canvas canvas, Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom);
}
