package com.ss.android.ugc.aweme.router

import android.app.Activity
import android.view.View
import com.bytedance.router.SmartRouter

/** Opens a route URL from a page through SmartRouter; false when no page takes it. */
class AnalyticsSender private constructor() {
    @JvmOverloads
    fun open(activity: Activity, url: String, view: View? = null): Boolean = SmartRouter.buildRoute(activity, url).open()

    companion object {
        private val INSTANCE = AnalyticsSender()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
