package com.bytedance.android.xferrari.context;

import android.content.Context;

/**
 * Stand-in for the xferrari RTC SDK's context holder: the application context that the host hands
 * it at start.
 */
public final class XQContext {
    private static Context context;

    private XQContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContextSecurity() {
        return context;
    }
}
