package com.bytedance.lighten.options;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.lighten.loader.SmartImageView;

/** The image view that a load is shown in, under its short name (q.a(...).a((k) view).b()). */
public class k extends SmartImageView {
    public k(Context context) {
        super(context);
    }

    public k(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
