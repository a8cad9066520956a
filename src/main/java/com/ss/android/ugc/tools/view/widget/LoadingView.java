package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A centred spinner that a page shows over its content while it loads. */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }
}
