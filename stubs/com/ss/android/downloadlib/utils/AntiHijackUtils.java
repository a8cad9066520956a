package com.ss.android.downloadlib.utils;

/**
 * Stand-in for the download SDK's hook of the system activity manager (a device feature): nothing
 * to hook under the host here.
 */
public final class AntiHijackUtils {
    private AntiHijackUtils() {
    }

    public static void tryHookAms() {
    }
}
