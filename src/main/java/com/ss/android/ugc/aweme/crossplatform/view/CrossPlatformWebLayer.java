/*
 * Builds one page's WebView with JavaScript on and wires its two clients: ChromeClient applies the
 * popup policy it inherits and fans progress, titles and custom views out to every listener added
 * through addOnWebChromeStatus, while StatusClient forwards load callbacks to the single listener
 * held in the package-visible status field. Both read their targets when a callback arrives, so
 * listeners and status may be set or replaced after construction.
 */
package com.ss.android.ugc.aweme.crossplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.ss.android.ugc.aweme.hybrid.monitor.HybridMonitorSession;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.PopupBlockingChromeClient;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebView;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.WebChromeListener;

/**
 * The web layer of a cross-platform page: Android's WebView, whose page callbacks go to the page's
 * status listener and whose JS dialogs follow the popup policy.
 */
public class CrossPlatformWebLayer {
    private final MonitoredWebView webView;
    /**
     * Null until set; while null, load callbacks are dropped and URL overrides answer false.
     */
    SingleWebViewStatus status;

    public CrossPlatformWebLayer(Context context) {
        webView = new MonitoredWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new StatusClient());
    }

    public MonitoredWebView getWebView() {
        return webView;
    }

    /** The layer's WebView, with the monitor session (if any) that the page reports through. */
    public static class MonitoredWebView extends SingleWebView {
        /**
         * Null until setMonitorSession; the layer itself never sets or reads it.
         */
        private HybridMonitorSession monitorSession;

        public MonitoredWebView(Context context) {
            super(context);
        }

        /**
         * Replaces any earlier scroll listener, since a View keeps one OnScrollChangeListener; the
         * lambda drops the view argument and passes the new and old offsets.
         */
        public void setWebScrollListener(ScrollChangeListener listener) {
            setOnScrollChangeListener((v, x, y, oldX, oldY) -> listener.onScrollChanged(x, y, oldX, oldY));
        }

        public HybridMonitorSession getMonitorSession() {
            return monitorSession;
        }

        public void setMonitorSession(HybridMonitorSession monitorSession) {
            this.monitorSession = monitorSession;
        }
    }

    /** Where the web view's scroll and chrome listeners are set: the layer itself. */
    public CrossPlatformWebLayer getDelegate() {
        return this;
    }

    public void setWebScrollListener(ScrollChangeListener listener) {
        // Same as MonitoredWebView's own setter; a later call through either replaces the earlier
        // listener.
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> listener.onScrollChanged(x, y, oldX, oldY));
    }

    /** Where the page's chrome listeners are added: this layer. */
    public CrossPlatformWebLayer getChromeStatusRegistry() {
        return this;
    }

    public void addOnWebChromeStatus(WebChromeListener listener) {
        chromeListeners.add(listener);
    }

    /**
     * As a field initializer this list exists before the constructor body makes ChromeClient;
     * listeners are kept in add order and never removed, so one added twice hears each event
     * twice.
     */
    private final java.util.List<WebChromeListener> chromeListeners = new java.util.ArrayList<>();

    /** The popup policy, and the page's progress, title and custom views told to the listeners. */
    private final class ChromeClient extends PopupBlockingChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            for (WebChromeListener listener : chromeListeners) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            for (WebChromeListener listener : chromeListeners) {
                // A missing title reaches listeners as an empty string, so they never get null.
                listener.onReceivedTitle(view, title == null ? "" : title);
            }
        }

        @Override
        public void onShowCustomView(android.view.View view, CustomViewCallback callback) {
            // Full-screen views, such as a video's, go to each listener; with no listeners nobody
            // is told.
            for (WebChromeListener listener : chromeListeners) {
                listener.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            for (WebChromeListener listener : chromeListeners) {
                listener.onHideCustomView();
            }
        }
    }

    /** Hands the WebView's page callbacks to the page's status listener, when one is set. */
    private final class StatusClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (status != null) {
                status.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (status != null) {
                status.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (status != null) {
                status.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        /** A page's own load failing goes to onReceivedError, a failing resource of it to onReceivedResourceError. */
        @Override
        public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
            // Without a status listener the error is dropped and no super call is made.
            if (status == null) {
                return;
            }
            // Main-frame failures take the request-based onReceivedError, whose default converts
            // to the code form; a failing image of the page goes to onReceivedResourceError
            // instead.
            if (request.isForMainFrame()) {
                status.onReceivedError(view, request, error);
            } else {
                status.onReceivedResourceError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse errorResponse) {
            if (status != null) {
                status.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            if (status != null) {
                status.onReceivedSslError(view, handler, error);
            }
            // The listener sees the error first; WebViewClient's default then cancels the handler,
            // which stops that load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // False when no listener is set, so the WebView loads the URL itself.
            return status != null && status.shouldOverrideUrlLoading(view, url);
        }
    }
}
