package com.ss.android.ugc.aweme.crossplatform.business;

import android.os.Bundle;
import android.webkit.WebView;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/**
 * Watches a DOU+ page, one opened with dou_plus_fail_monitor_url: a load error, or a load that
 * ends on a page with no content, is reported as dou_plus_page_error (code, failing url, the
 * monitor url and where the page was entered from).
 */
public class DouPlusMonitorBusiness extends Business {
    /** Reads how much the page shows; an empty page answers 0. */
    static final String CONTENT_SCRIPT = "(function(){return document.body ? document.body.innerHTML.length : 0;})()";
    /** The code of a page that finished loading with nothing to show. */
    static final int BLANK_PAGE = -1;

    public final boolean enabled;
    private final String failMonitorUrl;
    private final String enterFrom;
    private int evaluations;

    DouPlusMonitorBusiness(BusinessProviderImpl host) {
        super(host);
        Bundle bundle = params == null ? null : params.extras.bundle;
        failMonitorUrl = bundle == null ? null : bundle.getString("dou_plus_fail_monitor_url");
        enterFrom = bundle == null ? null : bundle.getString("dou_plus_page_enter_from");
        enabled = failMonitorUrl != null && !failMonitorUrl.isEmpty();
    }

    public final void onPageStarted(String url) {
        if (enabled) {
            EventLogger.onEvent("dou_plus_page_start", EventBuilder.newBuilder()
                    .addParam("url", url).addParam("enter_from", enterFrom).getParams());
        }
    }

    /** Checks the finished page for content, by script. */
    public final void onPageFinished(WebView webView, String url) {
        if (enabled && webView != null) {
            webView.evaluateJavascript(CONTENT_SCRIPT, new DouPlusMonitorCallback(this, evaluations++, "page_finish", webView));
        }
    }

    public final void reportError(int code, String failingUrl) {
        if (!enabled) {
            return;
        }
        EventLogger.onEvent("dou_plus_page_error", EventBuilder.newBuilder()
                .addParam("code", String.valueOf(code))
                .addParam("fail_url", failingUrl)
                .addParam("monitor_url", failMonitorUrl)
                .addParam("enter_from", enterFrom)
                .getParams());
    }

    /** The content check's answer: a page with no content is reported as blank. */
    final void onEvaluateResult(int index, String eventTag, WebView webView, String value) {
        if ("0".equals(value) || "null".equals(value) || value == null || value.isEmpty()) {
            reportError(BLANK_PAGE, webView.getUrl());
        }
    }
}
