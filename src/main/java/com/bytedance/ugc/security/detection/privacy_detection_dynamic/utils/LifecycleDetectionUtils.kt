package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.app.Activity
import android.os.Bundle

/**
 * Lifecycle hooks that an Activity calls itself, for the privacy detector's page stack: each event
 * goes to the same callbacks that the app-wide registration uses (recording is idempotent).
 */
object LifecycleDetectionUtils {
    private val callbacks get() = ActivityStack.instance.lifecycleCallbacks

    @JvmStatic
    fun onActivityCreate(activity: Activity, savedInstanceState: Bundle?) = callbacks.onActivityCreated(activity, savedInstanceState)

    @JvmStatic
    fun onActivityStart(activity: Activity) = callbacks.onActivityStarted(activity)

    @JvmStatic
    fun onActivityResume(activity: Activity) = callbacks.onActivityResumed(activity)

    @JvmStatic
    fun onActivityPause(activity: Activity) = callbacks.onActivityPaused(activity)

    @JvmStatic
    fun onActivityStop(activity: Activity) = callbacks.onActivityStopped(activity)

    @JvmStatic
    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = callbacks.onActivitySaveInstanceState(activity, outState)

    @JvmStatic
    fun onActivityDestroy(activity: Activity) = callbacks.onActivityDestroyed(activity)
}
