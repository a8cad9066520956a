/*
 * Each level method joins its parts into one string and hands it to the matching Log call;
 * eWithThrowable and stacktrace go to Log directly.
 */
package com.tt.miniapphost;

import android.util.Log;

/** The mini-app SDK's log: a tag and any number of message parts, throwables with their stack. */
public final class AppBrandLogger {
    private AppBrandLogger() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Parts are separated by single spaces, null becomes the text null, and a Throwable
            // becomes its full stack trace; for example i(tag, "id", 7, null) logs "id 7 null".
            sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        return sb.toString();
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void eWithThrowable(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    /** Writes the given stack at the given android.util.Log priority. */
    public static void stacktrace(int priority, String tag, StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            // Every frame gets its own line, each ending with a newline.
            sb.append(element).append('\n');
        }
        Log.println(priority, tag, sb.toString());
    }
}
