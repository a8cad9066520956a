package com.ss.android.ugc.aweme.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class HandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    /** Runs the work now on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
