package com.ss.android.ugc.aweme.crossplatform.platform.rn;

import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformUtils;

/** Sets up the React Native runtime once for the cross-platform pages: its V8 force-GC switch. */
public final class RnInitializer {
    private RnInitializer() {
    }

    public static void init() {
        CrossPlatformUtils.applyV8ForceGc();
    }
}
