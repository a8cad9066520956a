/*
 * Four ordered log levels, LEVEL0 through LEVEL3, with no other behavior.
 */
package com.ss.android.ttve.common;

public enum LogLevel {
    LEVEL0,
    LEVEL1,
    LEVEL2,
    LEVEL3,
}
