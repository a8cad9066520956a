package com.ss.android.ugc.aweme.feed;

import com.ss.android.ugc.aweme.feed.model.LogPbBean;

/** Turns a request's log_pb into the text that events carry. */
public final class LogPbManager {
    private static final LogPbManager INSTANCE = new LogPbManager();

    public static LogPbManager getInstance() {
        return INSTANCE;
    }

    /** The log_pb's JSON, or "" without one. */
    public String toLogPbString(LogPbBean logPb) {
        return logPb == null ? "" : logPb.toString();
    }
}
