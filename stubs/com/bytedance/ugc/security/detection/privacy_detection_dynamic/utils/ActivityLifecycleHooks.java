package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the privacy detection SDK's activity hooks (the SDK checks which APIs a screen uses
 * while it is in front; it is not here). It keeps the activity that is in front, as the SDK does.
 */
public final class ActivityLifecycleHooks {
    private static Activity resumed;

    private ActivityLifecycleHooks() {
    }

    public static Activity getResumedActivity() {
        return resumed;
    }

    public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    public static void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    public static void onActivityStopped(Activity activity) {
    }

    public static void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onActivityDestroyed(Activity activity) {
        onActivityPaused(activity);
    }
}
