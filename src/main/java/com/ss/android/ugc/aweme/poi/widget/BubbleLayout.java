package com.ss.android.ugc.aweme.poi.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The content of a bubble popup; its arrow sits bubbleOffset pixels along the anchored edge. */
public class BubbleLayout extends FrameLayout {
    private float bubbleOffset;

    public BubbleLayout(Context context) {
        super(context);
    }

    public float getBubbleOffset() {
        return bubbleOffset;
    }

    public void setBubbleOffset(float bubbleOffset) {
        this.bubbleOffset = bubbleOffset;
    }
}
