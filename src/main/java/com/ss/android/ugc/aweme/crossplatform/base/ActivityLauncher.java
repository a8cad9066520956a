package com.ss.android.ugc.aweme.crossplatform.base;

import android.app.Activity;
import android.content.Intent;

/** Starts an activity from a cross-platform page. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
