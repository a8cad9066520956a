package com.ss.android.ugc.aweme.shortvideo.util;

import android.util.Log;

/** The AV plugin's trace lines, written to logcat (tag "AVTrace"). */
public final class TraceLog {
    private TraceLog() {
    }

    public static void log(String message) {
        Log.d("AVTrace", String.valueOf(message));
    }
}
