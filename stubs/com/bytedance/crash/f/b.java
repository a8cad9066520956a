package com.bytedance.crash.f;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the npth crash SDK's "ensure" event body: where, the stack, the event type, the
 * thread and the log type, with custom details, stacks and filters.
 */
public final class b {
    public final StackTraceElement codeStack;
    public final String errorStack;
    public final String type;
    public final String thread;
    public final boolean isCore;
    public final String ensureType;
    public final String logType;
    public final Map<String, Object> custom = new LinkedHashMap<>();
    public final Map<String, String> filters = new LinkedHashMap<>();

    private b(StackTraceElement codeStack, String errorStack, String type, String thread, boolean isCore,
              String ensureType, String logType) {
        this.codeStack = codeStack;
        this.errorStack = errorStack;
        this.type = type;
        this.thread = thread;
        this.isCore = isCore;
        this.ensureType = ensureType;
        this.logType = logType;
    }

    public static b a(StackTraceElement codeStack, String errorStack, String type, String thread, boolean isCore,
                      String ensureType, String logType) {
        return new b(codeStack, errorStack, type, thread, isCore, ensureType, logType);
    }

    /** A custom detail. */
    public void b(String key, String value) {
        custom.put(key, value);
    }

    /** A custom stack (list of lines). */
    public void a(String key, List<String> value) {
        custom.put(key, value);
    }

    /** A filter that the crash platform groups reports by. */
    public void a(String key, String value) {
        filters.put(key, value);
    }

    @Override
    public String toString() {
        return ensureType + " " + logType + " type=" + type + " thread=" + thread + " custom=" + custom + " filters=" + filters;
    }
}
