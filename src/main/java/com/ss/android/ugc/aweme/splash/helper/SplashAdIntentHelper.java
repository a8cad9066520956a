package com.ss.android.ugc.aweme.splash.helper;

import android.content.Intent;

public final class SplashAdIntentHelper {
    private SplashAdIntentHelper() {
    }

    /** Marks an intent as started from inside the app, so no splash ad comes before its screen. */
    public static void processIntent(Intent intent) {
        intent.putExtra("from_inside_app", true);
    }

    public static void handleIntent(Intent intent) {
        processIntent(intent);
    }
}
