package com.ss.android.ugc.aweme.discover.commodity.layout;

/** A width and height in pixels. */
public class ViewSize {
    public final int width;
    public final int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
