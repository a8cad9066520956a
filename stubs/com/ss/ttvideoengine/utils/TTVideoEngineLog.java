// Stand-in for the player engine's log (TTVideoEngineLog): writes to logcat.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public class TTVideoEngineLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
