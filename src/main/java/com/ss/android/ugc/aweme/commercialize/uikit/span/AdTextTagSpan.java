/*
 * Draws a text tag as a replacement span. getSize reserves the text's rounded width plus padding
 * on each side. draw stretches the background drawable over that width and the font's
 * ascent-to-descent band, then draws the text after the left padding.
 */
package com.ss.android.ugc.aweme.commercialize.uikit.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** An ad tag in text: the given words in the given colour over a background drawable, padded on both sides. */
public class AdTextTagSpan extends ReplacementSpan {
    private final String text;
    private final int textColor;
    private final Drawable background;
    private final int padding;

    public AdTextTagSpan(Context context, int textColorRes, String text, int backgroundRes) {
        this.text = text;
        this.textColor = context.getResources().getColor(textColorRes, context.getTheme());
        this.background = context.getResources().getDrawable(backgroundRes, context.getTheme());
        // Padding is 4 dp in whole pixels: at density 2.75 it is 11 px, so a text measuring 40 px
        // takes 40 + 22 = 62 px.
        this.padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getSize(Paint paint, CharSequence chars, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text)) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int width = getSize(paint, chars, start, end, fm);
        background.setBounds((int) x, y + fm.ascent, (int) x + width, y + fm.descent);
        background.draw(canvas);
        // The same paint draws the rest of the line, so its colour is saved and restored around
        // the tag text.
        int color = paint.getColor();
        paint.setColor(textColor);
        canvas.drawText(text, x + padding, y, paint);
        paint.setColor(color);
    }
}
