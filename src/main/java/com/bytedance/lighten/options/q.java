package com.bytedance.lighten.options;

/** The short form of {@link ImageLoader}: q.a(uri) starts an image load. */
public final class q {
    private q() {
    }

    public static ImageRequestBuilder a(String uri) {
        return ImageLoader.load(uri);
    }

    /** Loads the first url of the source, or its uri when it has none. */
    public static ImageRequestBuilder a(com.ss.android.ugc.aweme.base.ImageSource source) {
        java.util.List<String> urls = source.urlList;
        return ImageLoader.load(urls != null && !urls.isEmpty() ? urls.get(0) : source.uri);
    }

    /** Loads the first url of the list. */
    public static ImageRequestBuilder a(com.bytedance.lighten.options.pipeline.a_2 urls) {
        return ImageLoader.load(urls.urls != null && !urls.urls.isEmpty() ? urls.urls.get(0) : null);
    }

    /** Loads an image resource of the app. */
    public static ImageRequestBuilder a(int resId) {
        return new ImageRequestBuilder(resId);
    }
}
