package com.ss.android.ugc.aweme.crossplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.ss.android.ugc.aweme.hybrid.monitor.HybridMonitorSession;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.PopupBlockingChromeClient;
import com.ss.android.ugc.aweme.crossplatform.platform.webview.SingleWebViewStatus;

/**
 * The web layer of a cross-platform page: Android's WebView, whose page callbacks go to the page's
 * status listener and whose JS dialogs follow the popup policy.
 */
public class CrossPlatformWebLayer {
    private final MonitoredWebView webView;
    SingleWebViewStatus status;

    public CrossPlatformWebLayer(Context context) {
        webView = new MonitoredWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new PopupBlockingChromeClient());
        webView.setWebViewClient(new StatusClient());
    }

    public MonitoredWebView getWebView() {
        return webView;
    }

    /** The layer's WebView, with the monitor session (if any) that the page reports through. */
    public static class MonitoredWebView extends WebView {
        private HybridMonitorSession monitorSession;

        public MonitoredWebView(Context context) {
            super(context);
        }

        public HybridMonitorSession getMonitorSession() {
            return monitorSession;
        }

        public void setMonitorSession(HybridMonitorSession monitorSession) {
            this.monitorSession = monitorSession;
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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return status != null && status.shouldOverrideUrlLoading(view, url);
        }
    }
}
