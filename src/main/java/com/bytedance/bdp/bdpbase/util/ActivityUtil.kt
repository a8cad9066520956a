package com.bytedance.bdp.bdpbase.util

import android.app.Activity

/** Mini-app screens' enter and exit transitions: style 0 is the platform's default (none set). */
object ActivityUtil {
    @JvmStatic
    fun onActivityIn(activity: Activity, style: Int) {
        if (style != 0) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
        }
    }

    @JvmStatic
    fun onActivityExit(activity: Activity, style: Int) {
        if (style != 0) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
        }
    }
}
