package com.bytedance.apm.agent.v2.instrumentation;

import android.util.Log;
import android.view.View;

/** Stand-in for the APM SDK's click instrumentation: writes each reported click to logcat. */
public final class ClickAgent {
    private ClickAgent() {
    }

    public static void onClick(View view) {
        Log.d("ClickAgent", "click " + (view == null ? "null" : view.getClass().getSimpleName() + "#" + view.getId()));
    }
}
