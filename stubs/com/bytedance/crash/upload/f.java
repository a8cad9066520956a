package com.bytedance.crash.upload;

import android.util.Log;

import com.bytedance.crash.f.b;

/**
 * Stand-in for the npth crash SDK's uploader: writes each event to logcat (tag "npth").
 */
public final class f {
    private f() {
    }

    public static void a(b body) {
        Log.i("npth", String.valueOf(body));
    }
}
