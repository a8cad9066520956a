/*
 * Draws an ad label as a replacement span. getSize reserves the label's measured width plus 8 dp.
 * draw paints a rounded box over that width and the font's ascent-to-descent band, then the label
 * 4 dp in from the box's left edge.
 */
package com.ss.android.ugc.aweme.commercialize.uikit.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * An ad label in a rounded box of the tag colour: hollow (an outline, the text in the text colour)
 * when isAdHollowText, else filled with the text in the text colour on it.
 */
public class AdHollowTagSpan extends ReplacementSpan {
    public boolean isAdHollowText;
    private final int bgColor;
    private final String labelName;
    private final int textColor;
    private final float density;

    public AdHollowTagSpan(Context context, int bgColor, String labelName, int textColor) {
        this.bgColor = bgColor;
        this.labelName = labelName == null ? "" : labelName;
        this.textColor = textColor;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only labelName is measured, never the span's own characters: at density 2 a label
        // measuring 30 px takes round(30 + 16) = 46 px.
        return Math.round(paint.measureText(labelName) + 8 * density);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        RectF box = new RectF(x, y + fm.ascent, x + getSize(paint, text, start, end, fm), y + fm.descent);
        // The paint is shared with the surrounding text, so its colour and style are saved here
        // and put back at the end; without that, the text after the tag would draw in the tag's
        // colours.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(bgColor);
        paint.setStyle(isAdHollowText ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawRoundRect(box, 2 * density, 2 * density, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(labelName, x + 4 * density, y, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
