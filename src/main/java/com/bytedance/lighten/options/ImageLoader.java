package com.bytedance.lighten.options;

/** Starts an image load. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequestBuilder load(String uri) {
        return new ImageRequestBuilder(uri);
    }
}
