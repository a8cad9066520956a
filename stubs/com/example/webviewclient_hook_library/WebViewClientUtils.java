package com.example.webviewclient_hook_library;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

/**
 * Stand-in for the WebViewClient hook library: when a WebView's render process is gone, the view
 * is taken out of its parent and destroyed, and the app process is kept (true).
 */
public final class WebViewClientUtils {
    private WebViewClientUtils() {
    }

    public static boolean insertActionInMethod(WebView view, RenderProcessGoneDetail detail) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        return true;
    }
}
