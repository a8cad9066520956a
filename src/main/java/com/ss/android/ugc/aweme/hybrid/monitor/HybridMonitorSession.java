package com.ss.android.ugc.aweme.hybrid.monitor;

/** The monitor session of one hybrid page; its id tags what the page reports. */
public class HybridMonitorSession {
    private final String sessionId;

    public HybridMonitorSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
