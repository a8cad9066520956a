package com.ss.android.ugc.aweme.base;

import java.util.List;

/** An image to load: its uri and the urls that serve it, in order of preference. */
public class ImageSource {
    public final String uri;
    public final List<String> urlList;

    public ImageSource(String uri, List<String> urlList) {
        this.uri = uri;
        this.urlList = urlList;
    }
}
