/*
 * Static debug switch with an error-reporting helper: in debug mode logOrThrow turns its arguments
 * into a RuntimeException; otherwise it logs them through AppBrandLogger, as outputError always
 * does.
 */
package com.bytedance.bdp.bdpbase.util;

import com.tt.miniapphost.AppBrandLogger;

public class DebugUtil {

    private static boolean sDebug = false;

    public static void debug(boolean debug) {
        sDebug = debug;
    }

    public static boolean debug() {
        return sDebug;
    }

    public static void logOrThrow(String tag, Object... args) {
        if (debug()) {
            StringBuilder sb = new StringBuilder();
            boolean isThrow = false;
            for (Object arg : args) {
                sb.append(" ").append(arg);
            }
            String message = sb.toString();
            // A trailing Throwable becomes the cause, e.g. logOrThrow(tag, "load failed", e)
            // throws with message " load failed " plus e's text and cause e; the tag is not part
            // of the message.
            if (args.length > 0 && args[args.length-1] instanceof Throwable) {
                isThrow = true;
            }
            if (isThrow) {
                throw new RuntimeException(message, (Throwable) args[args.length - 1]);
            } else {
                throw new RuntimeException(message);
            }
        } else {
            AppBrandLogger.e(tag, args);
        }
    }

    public static void outputError(String tag, Object... args) {
        AppBrandLogger.e(tag, args);
    }
}
