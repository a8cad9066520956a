package com.ss.android.ugc.aweme.crossplatform.view;

/** Holds a page's layers (the web layer ...) and knows the URL shown. */
public interface WebViewHost {
    <T> T getLayer(Class<T> type);

    String getCurrentUrl();

    /** Closes the page: the activity that shows it finishes. */
    default void close() {
        if (this instanceof android.view.View && ((android.view.View) this).getContext() instanceof android.app.Activity) {
            ((android.app.Activity) ((android.view.View) this).getContext()).finish();
        }
    }
}
