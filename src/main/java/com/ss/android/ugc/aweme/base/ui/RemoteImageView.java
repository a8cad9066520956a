package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view for local and remote pictures, loaded through Fresco. Subclasses shape
 * their outline in setupOutline, which each constructor calls.
 */
public class RemoteImageView extends SimpleDraweeView {
    public RemoteImageView(Context context) {
        super(context);
        setupOutline();
    }

    public RemoteImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setupOutline();
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOutline();
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupOutline();
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupOutline();
    }

    public void setupOutline() {
    }
}
