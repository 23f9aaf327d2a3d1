/*
 * Span that draws its text range with a copy of the caller's paint, changing only antialiasing,
 * dither, fill style and color, so size and typeface follow the original paint.
 */
package com.dalmeza.cloud.views.view.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextFontSpan extends CommonFontSpan {

    /**
     * Reused across draws and reset from origPaint on each call, so no settings carry over between
     * draws.
     */
    private final Paint mTextPaint = new Paint();

    /**
     * Stays 0, fully transparent, until setTextColor is called.
     */
    private int mTextColor;

    @Override
    public void onDraw(Canvas canvas, Paint origPaint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        mTextPaint.set(origPaint);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setTextSize(origPaint.getTextSize());
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);

        canvas.drawText(text, start, end, x, y, mTextPaint);
    }

    public TextFontSpan setTextColor(int color) {
        this.mTextColor = color;
        return this;
    }

}
