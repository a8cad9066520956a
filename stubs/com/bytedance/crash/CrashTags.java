package com.bytedance.crash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the npth crash SDK's custom tags, which it attaches to each crash report it uploads
 * (no upload here): the tags are kept for the process's life.
 */
public final class CrashTags {
    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();

    private CrashTags() {
    }

    public static void addTags(Map<String, String> tags) {
        TAGS.putAll(tags);
    }

    public static Map<String, String> getTags() {
        return TAGS;
    }
}
