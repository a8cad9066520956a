/*
 * Clips a RelativeLayout's children to rounded corners from the roundCornerRadius attribute or
 * setBorderRadius. On Lollipop and later, onSizeChanged installs an outline from
 * RoundedOutlineProvider at the new size and turns on outline clipping. On older versions
 * dispatchDraw clips the canvas with a path cached from the first draw at a nonzero size.
 * onSizeChanged and setBorderRadius clear that path so the next draw rebuilds it.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class RoundedRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cornerRadius;
    private Path clipPath;

    public RoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
            new int[]{R.attr.roundCornerRadius}, defStyleAttr, 0);
        if (typedArray.hasValue(0)) {
            cornerRadius = typedArray.getDimensionPixelOffset(0, 0);
        }
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 201343).isSupported) {
            return;
        }
        // On Lollipop and later the outline set in onSizeChanged does the clipping, so children
        // draw unclipped here.
        if (cornerRadius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.dispatchDraw(canvas);
            return;
        }
        // The path is cached from the first draw with a nonzero size and reused until the size or
        // radius changes.
        if (clipPath == null && cornerRadius > 0) {
            int width = getWidth();
            int height = getHeight();
            if (width > 0 && height > 0) {
                clipPath = new Path();
                clipPath.addRoundRect(new RectF(0, 0, width, height), new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            }
        }
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{width, height, oldw, oldh}, this, changeQuickRedirect, false, 201346).isSupported) {
            return;
        }
        super.onSizeChanged(width, height, oldw, oldh);
        // Dropping the path makes the next dispatchDraw rebuild it at the new size.
        clipPath = null;
        if (cornerRadius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline step has its own proxy id (201345); only a positive radius sets it, and
            // a radius of 0 leaves any clip already set in place.
            if (!PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 201345).isSupported
                    && cornerRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
                setOutlineProvider(new RoundedOutlineProvider(cornerRadius, width, height));
            }
        }
    }

    /**
     * 设置圆角半径
     */
    public void setBorderRadius(int cornerRadius) {
        if (PatchProxy.proxy(new Object[]{cornerRadius}, this, changeQuickRedirect, false, 201344).isSupported) {
            return;
        }
        // On Lollipop and later the outline is built only in onSizeChanged, so a new radius
        // reaches it at the next size change.
        this.cornerRadius = cornerRadius;
        clipPath = null;
        // The redraw lets dispatchDraw build a path with the new radius on older versions.
        invalidate();
    }
}
