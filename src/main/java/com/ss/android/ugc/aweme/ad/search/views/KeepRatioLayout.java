/*
 * FrameLayout that sets one side of its size from the other using a width:height ratio. setRatio
 * stores the ratio through updateRatio, which asks for a new layout only when width, height or
 * mode changed. onMeasure then measures normally, derives the second side from the first, and
 * measures again with both sides exact. Mode 1 derives height from width, mode 2 width from
 * height.
 */
package com.ss.android.ugc.aweme.ad.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 广告使用的按比例显示的父布局 */
public class KeepRatioLayout extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Ratio parts; while both are zero or less, onMeasure keeps the ordinary measurement.
     */
    private int ratioWidth;
    private int ratioHeight;
    /**
     * Starts at 1 in every constructor, so a layout without setRatio would be in width-based mode,
     * though the zero ratio parts skip the adjustment anyway.
     */
    int ratioMode;

    public KeepRatioLayout(Context context) {
        super(context);
        this.ratioMode = 1;
    }

    public KeepRatioLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.ratioMode = 1;
    }

    public KeepRatioLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.ratioMode = 1;
    }

    /** 设置宽高比，模式固定为按宽度计算高度 */
    public final void setRatio(int width, int height, int mode) {
        if (!PatchProxy.proxy(new Object[]{width, height, 1}, this, quickRedirect, false, 52708).isSupported) {
            updateRatio(width, height, 1);
        }
    }

    void updateRatio(int width, int height, int mode) {
        if (!PatchProxy.proxy(new Object[]{width, height, mode}, this, quickRedirect, false, 52707).isSupported && (this.ratioWidth != width || this.ratioHeight != height || this.ratioMode != mode)) {
            this.ratioWidth = width;
            this.ratioHeight = height;
            this.ratioMode = mode;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, quickRedirect, false, 52706).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.ratioWidth > 0 || this.ratioHeight > 0) {
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                int mode = this.ratioMode;
                // A mode other than 1 or 2 changes neither side but still remeasures with the
                // first sizes made exact.
                if (mode != 1) {
                    if (mode == 2) {
                        // A zero measured height or height part leaves the first measurement in place.
                        if (measuredHeight <= 0 || this.ratioHeight == 0) {
                            return;
                        }
                        measuredWidth = (this.ratioWidth * measuredHeight) / this.ratioHeight;
                    }
                } else {
                    // A zero measured width or width part leaves the first measurement in place.
                    if (measuredWidth <= 0 || this.ratioWidth == 0) {
                        return;
                    }
                    // With ratio 16:9 and a measured width of 1080, height is 9 * 1080 / 16 = 607,
                    // the integer division dropping the .5.
                    measuredHeight = (this.ratioHeight * measuredWidth) / this.ratioWidth;
                }
                // MeasureSpec.EXACTLY forces the children to the computed size.
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            }
        }
    }
}
