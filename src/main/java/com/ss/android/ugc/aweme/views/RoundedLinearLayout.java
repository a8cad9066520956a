package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

/**
 * A custom {@link LinearLayout} with rounded corners.
 */
public class RoundedLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cornerRadius;
    private Path clipPath;

    public RoundedLinearLayout(Context context) {
        this(context, null);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute array has a single entry, so index 0 is the radius. If it is unset the radius
     * stays 0.
     */
    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, new int[]{R.attr.roundCornerRadius}, defStyleAttr, 0);
        if (typedArray.hasValue(0)) {
            cornerRadius = typedArray.getDimensionPixelOffset(0, 0);
        }
        typedArray.recycle();
    }

    /**
     * Applies a positive radius on Lollipop and later, and otherwise turns off a clip set earlier.
     * The provider keeps this width and height, so each resize rebuilds it.
     */
    private void updateOutline(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 201341).isSupported) {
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
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 201339).isSupported) {
            return;
        }
        // Outline clipping covers Lollipop and later, and a zero radius needs no clip, so only
        // older releases use the path below.
        if (cornerRadius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.dispatchDraw(canvas);
            return;
        }
        // Built at the first draw with a nonzero size, and reused until the size or radius changes.
        // The eight values are the x and y radii for the four corners.
        if(clipPath == null && cornerRadius > 0) {
            int width = getWidth();
            int height = getHeight();
            if(width > 0 && height > 0) {
                clipPath = new Path();
                clipPath.addRoundRect(new RectF(0, 0, width, height), new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            }
        }
        if(clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{width, height, oldw, oldh}, this, changeQuickRedirect, false, 201342).isSupported) {
            return;
        }
        super.onSizeChanged(width, height, oldw, oldh);
        clipPath = null;
        // Together with the checks in updateOutline, this rounds only on Lollipop and later with a
        // positive radius.
        if (cornerRadius == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            updateOutline(width, height);
        }
    }

    /**
     * Sets the radius of the corners of this view.
     */
    public void setRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 201340).isSupported) {
            return;
        }
        this.cornerRadius = radius;
        clipPath = null;
        // Before layout the size is 0, so the update waits for onSizeChanged.
        if(getHeight() != 0 && getWidth() != 0) {
            updateOutline(getWidth(), getHeight());
        }
    }
}
