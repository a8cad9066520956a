package com.ss.android.ugc.aweme.poi.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The content of a bubble popup; its arrow sits bubbleOffset pixels along the anchored edge. */
public class BubbleLayout extends FrameLayout {
    /** The width that a bubble too wide for the screen was cut to (0 until one was). */
    public static int popupWidth;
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
