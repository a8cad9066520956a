package com.ss.android.ugc.aweme.hybrid.monitor;

/** The monitor session of one hybrid page; its id tags what the page reports. */
public class HybridMonitorSession {
    private final String sessionId;
    private final java.util.Map<Class<?>, Object> reporters = new java.util.HashMap<>();

    public HybridMonitorSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Adds a reporter that the page's parts report through. */
    public <T> void addReporter(Class<T> type, T reporter) {
        reporters.put(type, reporter);
    }

    /** The session's reporter of this type, or null when none was added. */
    public <T> T getReporter(Class<T> type) {
        return type.cast(reporters.get(type));
    }
}
