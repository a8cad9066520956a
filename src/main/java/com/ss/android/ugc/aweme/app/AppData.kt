package com.ss.android.ugc.aweme.app

import com.bytedance.ies.uikit.base.AppHooks

/** The app's state as the UI kit's hooks see it: the activity hook and the background hook in one. */
class AppData private constructor() : AppHooks.ActivityHook, AppHooks.AppBackgroundHook {
    companion object {
        private val INSTANCE = AppData()

        @JvmStatic
        fun getInstance(): AppData = INSTANCE
    }
}
