package com.ss.android.ugc.aweme.feed;

import com.ss.android.ugc.aweme.feed.model.LogPbBean;

/** Turns a request's log_pb into the text that events carry. */
public final class LogPbManager {
    private static final LogPbManager INSTANCE = new LogPbManager();
    private final java.util.Map<String, LogPbBean> logPbs = new java.util.concurrent.ConcurrentHashMap<>();

    public static LogPbManager getInstance() {
        return INSTANCE;
    }

    /** The log_pb's JSON, or "" without one. */
    public String toLogPbString(LogPbBean logPb) {
        return logPb == null ? "" : logPb.toString();
    }

    /** Keeps a request's log_pb under its request id, so its videos' events can carry it. */
    public void bindLogPb(String requestId, LogPbBean logPb) {
        if (requestId != null && logPb != null) {
            logPbs.put(requestId, logPb);
        }
    }

    /** The JSON of the log_pb bound to a request id, or "" without one. */
    public String getAwemeLogPb(String requestId) {
        return toLogPbString(getLogPb(requestId));
    }

    public String getLogPbString(String requestId) {
        return getAwemeLogPb(requestId);
    }

    /** The log_pb bound to a request id, or null. */
    public LogPbBean getLogPb(String requestId) {
        return requestId == null ? null : logPbs.get(requestId);
    }
}
