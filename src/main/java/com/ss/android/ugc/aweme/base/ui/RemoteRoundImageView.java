package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/** A remote image drawn with rounded corners (the hierarchy's rounding, 4dp unless the layout sets it). */
public class RemoteRoundImageView extends RemoteImageView {
    public RemoteRoundImageView(Context context) {
        this(context, null);
    }

    public RemoteRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getHierarchy().getRoundingParams() == null) {
            getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(4 * getResources().getDisplayMetrics().density));
        }
    }
}
