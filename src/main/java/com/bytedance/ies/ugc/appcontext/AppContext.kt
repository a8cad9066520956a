package com.bytedance.ies.ugc.appcontext

import android.app.Activity
import com.ss.android.ugc.aweme.utils.ActivityStack

/** The app's current state: the activity in front. */
object AppContext {
    @JvmStatic
    fun getCurrentActivity(): Activity? = ActivityStack.getValidTopActivity()
}
