package com.bytedance.lighten.options;

/** The size of an image that the image loader has decoded. */
public class ImageInfo2 {
    private final int width;
    private final int height;

    public ImageInfo2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
