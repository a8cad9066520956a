/*
 * Turns each download that a hybrid page starts into one "hybrid_monitor_download" event. Every
 * event is tagged with the session's id, so events from one page can be grouped.
 */
package com.ss.android.ugc.aweme.hybrid.monitor;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** Reports what a hybrid page's session saw to the monitor: the downloads the page started. */
public class MonitorReporter {
    private final HybridMonitorSession session;

    public MonitorReporter(HybridMonitorSession session) {
        this.session = session;
    }

    /**
     * The group id is sent as a decimal string; for example, 42 becomes "42". The other params
     * pass through as given.
     */
    public void report(String downloadUrl, String adId, String logExtra, long groupId) {
        EventLogger.onEvent("hybrid_monitor_download", EventBuilder.newBuilder()
                .addParam("session_id", session.getSessionId())
                .addParam("download_url", downloadUrl)
                .addParam("ad_id", adId)
                .addParam("log_extra", logExtra)
                .addParam("group_id", String.valueOf(groupId))
                .getParams());
    }
}
