package com.ss.android.ugc.aweme.hybrid.monitor

/** The page request that a session's APIs are made for: its URL and when it started. */
class RequestContext(val url: String, val startTime: Long)
