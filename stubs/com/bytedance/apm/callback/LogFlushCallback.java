package com.bytedance.apm.callback;

/** Stand-in for the APM SDK's contract: asked to write out buffered logs before they are uploaded. */
public interface LogFlushCallback {
    void flush();
}
