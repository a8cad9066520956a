package com.ss.android.ugc.aweme.newfollow.model;

import java.io.Serializable;

/** A feed entry that remembers the request that brought it. */
public class FlowFeed implements Serializable {
    protected transient String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
