/*
 * Draws a drawable in place of a run of text: getSize reports a width scaled to the paint's
 * ascent-to-descent height, and draw puts the drawable at that width and height, starting at the
 * line's ascent.
 */
package com.bytedance.ies.dmt.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** A tag in text drawn as a drawable, scaled to the line's text height with its aspect kept. */
public class DrawableTagSpan extends ReplacementSpan {
    private final Drawable drawable;

    public DrawableTagSpan(Context context, int drawableRes) {
        drawable = context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    private int height(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    private int width(Paint paint) {
        int h = drawable.getIntrinsicHeight();
        // A 40x20 drawable on text 30 high gives 40 * 30 / 20 = 60, rounded down; with no
        // intrinsic height (0 or -1) it is a square of the text height.
        return h <= 0 ? height(paint) : drawable.getIntrinsicWidth() * height(paint) / h;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line's height still comes from its text.
        return width(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int left = (int) x;
        // y is the baseline and ascent is negative, so this is the top of the text.
        int textTop = y + paint.getFontMetricsInt().ascent;
        drawable.setBounds(left, textTop, left + width(paint), textTop + height(paint));
        drawable.draw(canvas);
    }
}
