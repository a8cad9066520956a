/*
 * A FrameLayout that clips its children to rounded corners, using a radius read from the
 * roundCornerRadius attribute or passed to setRadius. On Lollipop and later it turns on
 * clip-to-outline with a rounded outline from RoundRectOutlineProvider. On older versions
 * dispatchDraw clips the canvas to a cached rounded-rectangle path instead. Both onSizeChanged and
 * setRadius drop the cached path and, where outlines apply, rebuild the outline so the shape
 * follows the current size and radius.
 */
package com.ss.android.ugc.aweme.commercialize.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class RoundCornerLayout extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Corner radius in whole pixels; 0 means no rounding, and it stays 0 when the attribute is
     * absent.
     */
    private int radius;
    /**
     * Cached pre-Lollipop clip path; null means it must be rebuilt from the current size on the
     * next draw.
     */
    private Path clipPath;

    public RoundCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.roundCornerRadius},
                defStyleAttr, 0);
        if (t.hasValue(0)) {
            // getDimensionPixelOffset truncates to whole pixels, e.g. 8.6px becomes 8.
            radius = t.getDimensionPixelOffset(0, 0);
        }
        // The TypedArray is a shared resource and must be recycled once its value is read.
        t.recycle();
    }

    private void updateOutline(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, patchRedirect,
                false, 75340).isSupported) {
            return;
        }
        // The outline is sized from the passed width and height, e.g. a 300x200 view with radius
        // 16 gets a 300x200 rounded rect with 16px corners.
        if (radius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
            setOutlineProvider(new RoundRectOutlineProvider(radius, width, height));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect,
                false, 75338).isSupported) {
            return;
        }

        // With no radius, or where the outline already clips, children draw straight onto the
        // canvas with no path clip.
        if (radius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.dispatchDraw(canvas);
            return;
        }
        // 低版本无法使用 Outline，通过 clipPath 裁剪圆角
        if (clipPath == null && radius > 0) {
            int width = getWidth();
            int height = getHeight();
            // Before layout the size is 0, so the path is not built and this frame draws
            // unclipped. The path is built on the first draw with a real size, and rebuilt after
            // a size or radius change.
            if (width > 0 && height > 0) {
                clipPath = new Path();
                // Eight values give the x and y radius of each of the four corners, all equal
                // here.
                clipPath.addRoundRect(new RectF(0, 0, width, height), new float[]{radius, radius, radius,
                        radius, radius, radius, radius, radius}, Path.Direction.CW);
            }
        }
        if (null != clipPath) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, patchRedirect,
                false, 75341).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
        // updateOutline rounds only when radius > 0 on Lollipop or later; with radius 0 it turns
        // off a clip set earlier.
        if (radius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            updateOutline(w, h);
        }
    }

    public void setRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, patchRedirect,
                false, 75339).isSupported) {
            return;
        }

        this.radius = radius;
        clipPath = null;
        // Uses the measured size, which is 0x0 before the first measure; onSizeChanged rebuilds
        // the outline once a real size arrives.
        updateOutline(getMeasuredWidth(), getMeasuredHeight());
    }
}
