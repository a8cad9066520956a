/*
 * Lazily starts a single background thread named "view-preload" on the first getHandler call, then
 * returns the same handler on its looper to every later caller.
 */
package com.ss.android.ugc.aweme.preload;

import android.os.Handler;
import android.os.HandlerThread;

/** The one background thread that preloads views. */
public final class PreloadThread {
    private static Handler handler;

    private PreloadThread() {
    }

    /**
     * Synchronized so that two first calls at once can't each start a thread.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("view-preload");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
