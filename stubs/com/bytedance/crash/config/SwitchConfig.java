package com.bytedance.crash.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the npth crash SDK's switch config, which its server sends. Every switch is on
 * unless set off.
 */
public final class SwitchConfig {
    private static final Map<String, Boolean> SWITCHES = new ConcurrentHashMap<>();

    private SwitchConfig() {
    }

    public static boolean isEnabled(String key) {
        Boolean on = SWITCHES.get(key);
        return on == null || on;
    }

    public static void set(String key, boolean enabled) {
        SWITCHES.put(key, enabled);
    }
}
