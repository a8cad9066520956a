package com.bytedance.livesdk.log.api;

/**
 * Stand-in for the live SDK's log service: writes each line to logcat under its tag.
 */
public interface LiveLogService {
    void log(String tag, String message);
}
