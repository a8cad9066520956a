package com.bytedance.lighten.options;

/** What a finished load tells its listener: the image's size in pixels. */
public class n {
    public final int width;
    public final int height;

    /** The width under its short name. */
    public int getA() {
        return width;
    }

    /** The height under its short name. */
    public int getB() {
        return height;
    }

    public n(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
