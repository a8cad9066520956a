package com.ss.android.ugc.aweme.bullet.module.base

import android.app.Activity
import android.content.Intent

/** Starts the pages that the landing page's menu opens. */
object ActivityStarter {
    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
