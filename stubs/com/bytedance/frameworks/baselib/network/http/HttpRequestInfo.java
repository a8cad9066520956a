package com.bytedance.frameworks.baselib.network.http;

/** Stand-in for the maker's HTTP stack (ttnet) request info: the timing of one request. */
public class HttpRequestInfo {
    public long requestStart;
    public long requestEnd;
    /** The stack's JSON log of the request (timing, library). */
    public String requestLog;
}
