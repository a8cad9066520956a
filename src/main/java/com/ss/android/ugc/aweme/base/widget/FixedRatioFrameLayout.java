package com.ss.android.ugc.aweme.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose height follows its width by a fixed width-to-height ratio (0 leaves it free). */
public class FixedRatioFrameLayout extends FrameLayout {
    private float whRatio;

    public FixedRatioFrameLayout(Context context) {
        super(context);
    }

    public FixedRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width over height: at 0.75 a frame 300 px wide is 400 px tall. */
    public void setWhRatio(float ratio) {
        if (whRatio != ratio) {
            whRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (whRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / whRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
