package com.bytedance.lighten.loader;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The round image view that lighten loads avatars into: its picture is clipped to a circle. */
public class SmartCircleImageView extends com.bytedance.lighten.options.k {
    public SmartCircleImageView(Context context) {
        this(context, null);
    }

    public SmartCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
