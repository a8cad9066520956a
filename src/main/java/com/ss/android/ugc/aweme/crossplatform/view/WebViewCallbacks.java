package com.ss.android.ugc.aweme.crossplatform.view;

/** A component of a web container that takes the web view's callbacks. */
public interface WebViewCallbacks {
}
