package com.ss.android.ugc.aweme.port.in;

/** A request for the recommended anchors; its answer goes to the observer that made it. */
public interface AnchorSession {
    void bindRequest();
}
