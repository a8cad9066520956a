package com.bytedance.android.livesdk.livecommerce.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ImageSpan;

/** Stand-in for the live SDK's badge span: the bitmap drawn over a rounded background colour. */
public class RoundedImageSpan extends ImageSpan {
    private final int backgroundColor;

    public RoundedImageSpan(Context context, Bitmap bitmap, int backgroundColor) {
        super(context, bitmap);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        float radius = (bottom - top) / 4f;
        canvas.drawRoundRect(new RectF(x, top, x + getDrawable().getBounds().width(), bottom), radius, radius, paint);
        paint.setColor(color);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
