package com.ss.android.ugc.playerkit.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The player kit's video view, a TextureView that a video cell plays into. */
public class KeepSurfaceTextureView extends TextureView {
    public KeepSurfaceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
