package com.bytedance.android.live.context;

/**
 * Stand-in for the live SDK's context holder: the app's context, which the host's framework
 * holder keeps.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static android.content.Context getContext() {
        return com.ss.android.ugc.aweme.framework.app.AppContextHolder.getContext();
    }
}
