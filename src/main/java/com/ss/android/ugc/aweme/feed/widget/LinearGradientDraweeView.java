package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.lighten.loader.SmartImageView;

/** A cover image with a dark gradient at its foot, under the text laid over it. */
public class LinearGradientDraweeView extends SmartImageView {
    public LinearGradientDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
