/*
 * Draws a stroked circle over the avatar after the base image is drawn, centred in the view and
 * fitted inside its smaller side. Border width and colour are set here, and the padding pulls the
 * circle further inward.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** An avatar with a round border of the given width and colour. */
public class SmartAvatarBorderView extends SmartAvatarImageView {
    /**
     * Anti-aliased so the circle's edge stays smooth; both constructors switch it to stroke style,
     * so only the outline is painted.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float padding;

    public SmartAvatarBorderView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public SmartAvatarBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidthPx(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Takes a colour resource id, resolved through the view's resources, not a colour value.
     */
    public void setBorderColor(int colorRes) {
        borderPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /**
     * Only read in the next onDraw; unlike the other setters, it does not call invalidate.
     */
    public void setRoundingParamsPadding(float padding) {
        this.padding = padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke straddles the radius, so half its width is taken off to keep it inside the
        // view; e.g. a 100×80 view with padding 2 and width 4 gives 40 − 2 − 2 = 36.
        float radius = Math.min(getWidth(), getHeight()) / 2f - padding - borderPaint.getStrokeWidth() / 2f;
        // Nothing is drawn until a border width is set, or when padding and width leave no room.
        if (borderPaint.getStrokeWidth() > 0 && radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
