package com.ss.android.downloadlib.scheme;

/**
 * Stand-in for the download SDK's app-scheme list refresh, which asks the maker's server: with no
 * such server here, start() marks it started and fetches nothing.
 */
public final class SchemeListHelper {
    public static volatile boolean started;

    private SchemeListHelper() {
    }

    public static void start() {
        started = true;
    }
}
