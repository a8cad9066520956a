/*
 * Thin static wrappers that pass tag and message straight to android.util.Log at the info, warn
 * and error levels.
 */
package com.bytedance.bdp.bdpplatform.helper;

import android.util.Log;

/** The platform's log, to logcat. */
public final class BdpLogHelper {
    private BdpLogHelper() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
