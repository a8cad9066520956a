package com.ss.android.ugc.aweme.crossplatform.view;

/** Holds a page's layers (the web layer ...) and knows the URL shown. */
public interface WebViewHost {
    <T> T getLayer(Class<T> type);

    String getCurrentUrl();
}
