package com.ss.android.ugc.aweme.crossplatform.platform.rn;

/** Server setting: whether the RN runtime forces V8 garbage collection. Off unless the server turns it on. */
public final class RnForceGcSettings {
    private RnForceGcSettings() {
    }

    public static boolean get() {
        return false;
    }
}
