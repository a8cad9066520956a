package com.ss.android.ugc.aweme.crossplatform.business;

import android.content.Intent;
import android.webkit.WebView;

/**
 * The page's share state: the title and URL of the page its web view shows, and sharing them
 * through the system's share sheet.
 */
public class ShareBusiness extends Business {
    private WebView webView;
    private String shareTitle;
    private String shareUrl;

    ShareBusiness(BusinessProviderImpl host) {
        super(host);
    }

    /** Takes the web view whose page is shared. */
    public final void bind(WebView view) {
        webView = view;
        update(view);
    }

    /** Takes the title and URL of the page the web view now shows. */
    public final void update(WebView view) {
        if (view == null) {
            return;
        }
        webView = view;
        shareTitle = view.getTitle();
        shareUrl = view.getUrl();
    }

    /** Drops the share state, so an earlier page's is not shared. */
    public final void clear() {
        shareTitle = null;
        shareUrl = null;
    }

    /** Shares the URL (else the page's last known one) with the page's title. */
    public final void share(String url) {
        String target = url != null && !url.isEmpty() ? url : shareUrl;
        if (target == null || target.isEmpty()) {
            return;
        }
        String text = shareTitle == null || shareTitle.isEmpty() ? target : shareTitle + " " + target;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        if (webView == null || !(webView.getContext() instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (webView != null ? webView.getContext() : context).startActivity(chooser);
    }

    public final String getShareUrl() {
        return shareUrl;
    }
}
