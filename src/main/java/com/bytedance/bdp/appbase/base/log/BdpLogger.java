/*
 * Passes the app-base layer's log calls to AppBrandLogger with the tag and message parts
 * unchanged. The class has no state and cannot be instantiated.
 */
package com.bytedance.bdp.appbase.base.log;

import com.tt.miniapphost.AppBrandLogger;

/** The app-base layer's log, over the SDK's logger. */
public final class BdpLogger {
    private BdpLogger() {
    }

    public static void d(String tag, Object... parts) {
        AppBrandLogger.i(tag, parts);
    }

    public static void i(String tag, Object... parts) {
        AppBrandLogger.i(tag, parts);
    }

    public static void e(String tag, Object... parts) {
        AppBrandLogger.e(tag, parts);
    }
}
