package com.ss.android.ugc.aweme.port.in;

/** Gets the AV plugin's trace lines. */
public interface TraceListener {
    void onTrace(String trace);
}
