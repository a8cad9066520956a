/*
 * Makes the view square by measuring with its width spec on both axes, on top of RemoteImageView's
 * loading.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

/** An image view as tall as it is wide. */
public class SquareImageView extends RemoteImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped, so the height follows the width constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
