package com.ss.android.ugc.aweme

import android.app.Activity
import com.ss.android.ugc.aweme.utils.ActivityStack

/** The activity in the foreground, as the app's activity stack tracks it. */
object ForegroundActivityMonitor {
    @JvmStatic
    fun getTopActivity(): Activity? = ActivityStack.getValidTopActivity()
}
