package com.ss.android.ugc.aweme.app.api;

/** An API answer that takes the id of the request that brought it. */
public interface ApiResponse {
    void setRequestId(String requestId);
}
