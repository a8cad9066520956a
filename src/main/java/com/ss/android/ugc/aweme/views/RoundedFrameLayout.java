/*
 * Clips a FrameLayout's children to rounded corners of one radius, read from the roundCornerRadius
 * attribute or set with setRadius. On Lollipop and later the view clips to an outline from
 * RoundedOutlineProvider, which stores a fixed size, so onSizeChanged and setRadius rebuild it. On
 * older versions dispatchDraw instead clips the canvas with a cached path, which onSizeChanged and
 * setRadius clear so the next draw rebuilds it. A radius of 0 skips rounding on every version.
 */
package com.ss.android.ugc.aweme.views;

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

public class RoundedFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel radius; 0 when the attribute is absent, which means no rounding.
     */
    private int cornerRadius;
    private Path clipPath;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimensionPixelOffset truncates to whole pixels, so 4.3dp at density 2 (8.6px) gives
        // 8.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.roundCornerRadius},
            defStyleAttr, 0);
        if (typedArray.hasValue(0)) {
            cornerRadius = typedArray.getDimensionPixelOffset(0, 0);
        }
        // The TypedArray goes back to the pool here and must not be read after this point.
        typedArray.recycle();
    }

    /**
     * Applies a positive radius on Lollipop and later, and otherwise turns off a clip set earlier.
     * The provider keeps this width and height, so it is rebuilt on every resize.
     */
    private void updateOutline(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 201336).isSupported) {
            return;
        }
        if (cornerRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
            setOutlineProvider(new RoundedOutlineProvider(cornerRadius, width, height));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 201334).isSupported) {
            return;
        }
        // On Lollipop and later the outline does the clipping, so children draw unclipped; a
        // negative radius on older versions passes this check but builds no path below.
        if (cornerRadius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.dispatchDraw(canvas);
            return;
        }
        // Built at the first draw with a nonzero size, and reused until the size or radius changes.
        // The eight values are the x and y radii for the four corners.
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
        if (PatchProxy.proxy(new Object[]{width, height, oldw, oldh}, this, changeQuickRedirect, false, 201337).isSupported) {
            return;
        }
        super.onSizeChanged(width, height, oldw, oldh);
        // Dropping the path makes the next dispatchDraw build it at the new size.
        clipPath = null;
        // On older versions with a nonzero radius the outline is skipped, since drawing is clipped
        // by the path instead.
        if (cornerRadius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            updateOutline(width, height);
        }
    }

    /**
     * Sets the radius of the corners of this view.
     */
    public void setRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 201335).isSupported) {
            return;
        }
        this.cornerRadius = radius;
        clipPath = null;
        // Uses the measured size; the next onSizeChanged rebuilds the outline with the laid-out
        // size.
        updateOutline(getMeasuredWidth(), getMeasuredHeight());
    }
}
