package com.bytedance.lighten.options;

/** Starts an image load. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static ImageRequestBuilder load(String uri) {
        return new ImageRequestBuilder(uri);
    }

    /** A load of an image model's first URL, or its uri when it has none. */
    public static ImageRequestBuilder load(com.ss.android.ugc.aweme.base.ImageSource source) {
        if (source == null) {
            return new ImageRequestBuilder((String) null);
        }
        return new ImageRequestBuilder(source.urlList != null && !source.urlList.isEmpty() ? source.urlList.get(0) : source.uri);
    }

    /** A load of an image resource of the app. */
    public static ImageRequestBuilder loadResource(int resId) {
        return new ImageRequestBuilder(resId);
    }
}
