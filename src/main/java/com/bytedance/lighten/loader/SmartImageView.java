package com.bytedance.lighten.loader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view that lighten loads into (q.a(uri).a(view).b()). */
public class SmartImageView extends AppCompatImageView implements com.bytedance.lighten.options.ImageTarget {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
