/*
 * FrameLayout that clips its children to rounded corners in one of two modes. With topRadius set,
 * only the top two corners are rounded, by clipping the canvas to a cached path in dispatchDraw.
 * With radius set, all four corners are rounded, through outline clipping on API 21 and later or
 * through the same path clip on older levels. The cached path is cleared by onSizeChanged and
 * setRadius and rebuilt at the next draw.
 */
package com.ss.android.ugc.aweme.live_ad.common.view;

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
    public static ChangeQuickRedirect changeRedirect;
    private Path outlinePath;
    private int radius;
    private int topRadius;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Index 0 is roundedRadius and index 1 is roundedTopRadius, matching the order of the
        // array; when both are set only topRadius is read and radius stays 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{R.attr.roundedRadius, R.attr.roundedTopRadius}, defStyleAttr, 0);
        if (typedArray.hasValue(1)) {
            this.topRadius = typedArray.getDimensionPixelOffset(1, 0);
        } else if (typedArray.hasValue(0)) {
            this.radius = typedArray.getDimensionPixelOffset(0, 0);
        }
        // The TypedArray is returned for reuse here and must not be read after this point.
        typedArray.recycle();
    }

    /**
     * The width and height become the fixed size of the outline. onSizeChanged passes the new
     * size, while setRadius passes the measured size, which is 0 before the first measure.
     */
    private void updateOutline(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeRedirect, false, 132418).isSupported) {
            return;
        }
        // Radius 0 sets no outline and turns off a clip set earlier.
        if (this.radius > 0 && Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
            setOutlineProvider(new RoundRectOutlineProvider((float) this.radius, width, height));
        } else if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(false);
        }
    }

    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeRedirect, false, 132416).isSupported) {
            return;
        }
        // On API 21 and later, or when radius is 0, only topRadius is handled here and radius is
        // left to the outline. For example, radius 8 on API 19 takes the else branch and clips all
        // four corners with the path.
        if (this.radius == 0 || Build.VERSION.SDK_INT >= 21) {
            if (this.topRadius > 0) {
                // The path is built at the first draw with both sides above 0, and reused until
                // the size or radius changes.
                if (this.outlinePath == null) {
                    int width = getWidth();
                    int height = getHeight();
                    // With a zero size the path stays null, children draw unclipped, and the build
                    // is retried at the next draw.
                    if (width > 0 && height > 0) {
                        this.outlinePath = new Path();
                        // The eight values are x/y pairs for the top-left, top-right, bottom-right
                        // and bottom-left corners, so only the top two are rounded.
                        this.outlinePath.addRoundRect(new RectF(0.0f, 0.0f, (float) width, (float) height), new float[]{(float) this.topRadius, (float) this.topRadius, (float) this.topRadius, (float) this.topRadius, 0.0f, 0.0f, 0.0f, 0.0f}, Path.Direction.CW);
                    }
                }
                if (this.outlinePath != null) {
                    canvas.clipPath(this.outlinePath);
                }
                super.dispatchDraw(canvas);
            } else {
                super.dispatchDraw(canvas);
            }
        } else {
            // The radius > 0 check keeps a negative radius from building a path, so such a view
            // draws unclipped.
            if (this.outlinePath == null && this.radius > 0) {
                int width = getWidth();
                int height = getHeight();
                if (width > 0 && height > 0) {
                    this.outlinePath = new Path();
                    this.outlinePath.addRoundRect(new RectF(0.0f, 0.0f, (float) width, (float) height), new float[]{(float) this.radius, (float) this.radius, (float) this.radius, (float) this.radius, (float) this.radius, (float) this.radius, (float) this.radius, (float) this.radius}, Path.Direction.CW);
                }
            }
            if (this.outlinePath != null) {
                canvas.clipPath(this.outlinePath);
            }
            super.dispatchDraw(canvas);
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (PatchProxy.proxy(new Object[]{width, height, oldWidth, oldHeight}, this, changeRedirect, false, 132419).isSupported) {
            return;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Dropping the cached path makes the next draw rebuild it at the new size.
        this.outlinePath = null;
        // Mirrors the dispatchDraw condition: the outline is set only when topRadius is unused and
        // the outline mode applies, so the two clipping modes are not mixed.
        if (this.topRadius <= 0) {
            if (this.radius == 0 || Build.VERSION.SDK_INT >= 21) {
                updateOutline(width, height);
            }
        }
    }

    public void setRadius(int radius) {
        if (PatchProxy.proxy(new Object[]{radius}, this, changeRedirect, false, 132417).isSupported) {
            return;
        }
        this.radius = radius;
        this.outlinePath = null;
        // The outline is rebuilt at once from the measured size; on API levels below 21,
        // updateOutline changes nothing and the cleared path carries the new radius.
        updateOutline(getMeasuredWidth(), getMeasuredHeight());
    }
}
