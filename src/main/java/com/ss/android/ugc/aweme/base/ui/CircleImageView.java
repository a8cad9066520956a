package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/** A RemoteImageView drawn as a circle; subclasses add to the hierarchy in initHierarchy. */
public class CircleImageView extends RemoteImageView {
    public CircleImageView(Context context) {
        super(context);
        initHierarchy();
    }

    public CircleImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        initHierarchy();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHierarchy();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHierarchy();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initHierarchy();
    }

    public void initHierarchy() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
        applyPlaceholderImage();
    }

    /** Sets the image shown until the picture loads; a subclass gives its own. */
    public void applyPlaceholderImage() {
    }
}
