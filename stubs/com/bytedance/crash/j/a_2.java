package com.bytedance.crash.j;

import com.bytedance.crash.config.SwitchConfig;

/**
 * Stand-in for the npth crash SDK's switch check: the SwitchConfig value of a key.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(String key) {
        return SwitchConfig.isEnabled(key);
    }
}
