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

    /** The layer of the given type, or null when the page has none. */
    default <T> T findLayer(Class<T> type) {
        return getLayer(type);
    }

    /** The helper that drives this page from an outer lifecycle. */
    default void setCrossPlatformActivityContainer(Object container) {
    }

    default void onCreate(android.app.Activity activity) {
    }

    default void onResume(android.app.Activity activity) {
        CrossPlatformWebLayer layer = getLayer(CrossPlatformWebLayer.class);
        if (layer != null) {
            layer.getWebView().onResume();
        }
    }

    default void onPause(android.app.Activity activity) {
        CrossPlatformWebLayer layer = getLayer(CrossPlatformWebLayer.class);
        if (layer != null) {
            layer.getWebView().onPause();
        }
    }

    default void onDestroy(android.app.Activity activity) {
        CrossPlatformWebLayer layer = getLayer(CrossPlatformWebLayer.class);
        if (layer != null) {
            layer.getWebView().destroy();
        }
    }
}
