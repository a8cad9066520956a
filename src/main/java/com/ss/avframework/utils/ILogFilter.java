/*
 * Sink for one log record with priority, tag, message and optional cause.
 */
package com.ss.avframework.utils;

public interface ILogFilter {
    void print(int priority, String tag, String msg, Throwable cause);
}
