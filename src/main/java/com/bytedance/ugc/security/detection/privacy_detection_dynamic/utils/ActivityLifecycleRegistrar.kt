/*
 * Registers the callbacks on the application, which then calls them for its activities' lifecycle
 * events.
 */
package com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils

import android.app.Application

object ActivityLifecycleRegistrar {
    @JvmStatic
    fun register(application: Application, callbacks: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}
