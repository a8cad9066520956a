/*
 * Gives lighten a Fresco SimpleDraweeView that is also an ImageTarget, so image requests can
 * target it directly. Its constructors forward to the drawee view's, so it can be built in code or
 * inflated from layout XML.
 */
package com.bytedance.lighten.loader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** The image view that lighten loads into (q.a(uri).a(view).b()): a Fresco drawee view. */
public class SmartImageView extends SimpleDraweeView implements com.bytedance.lighten.options.ImageTarget {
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
