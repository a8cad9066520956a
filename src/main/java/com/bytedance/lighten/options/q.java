package com.bytedance.lighten.options;

/** The short form of {@link ImageLoader}: q.a(uri) starts an image load. */
public final class q {
    private q() {
    }

    public static ImageRequestBuilder a(String uri) {
        return ImageLoader.load(uri);
    }
}
