package com.ss.android.ugc.aweme.download.component_api.config;

import java.util.Map;

/**
 * A task's monitor data (its headers, cover and share URLs) and where its monitor events go.
 */
public class DownloadMonitorDepend {
    public final DownloadLogDepend logDepend;
    public final Map<String, String> headers;
    public final String coverUrl;
    public final String shareUrl;

    public DownloadMonitorDepend(DownloadLogDepend logDepend, Map<String, String> headers, String coverUrl, String shareUrl) {
        this.logDepend = logDepend;
        this.headers = headers;
        this.coverUrl = coverUrl;
        this.shareUrl = shareUrl;
    }
}
