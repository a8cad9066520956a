package com.example.webviewclient_hook_library;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

/**
 * Stand-in for the WebView-client hook library: when a page's render process is gone, the
 * WebView is taken out of its parent and destroyed, and the loss is reported handled so the app
 * keeps running.
 */
public final class WebViewClientUtils {
    private WebViewClientUtils() {
    }

    public static boolean insertActionInMethod(WebView view, RenderProcessGoneDetail detail) {
        if (view == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        view.destroy();
        return true;
    }
}
