package com.ss.android.ugc.aweme

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect

/**
 * Opens the detail page of a tapped result, handing on the bundle that names it ("id") and where
 * it was opened from.
 */
class ShareManager private constructor() {
    interface ShareService {
        fun share(activity: Activity, bundle: Bundle, view: View)
    }

    private val service: ShareService = object : ShareService {
        override fun share(activity: Activity, bundle: Bundle, view: View) {
            SmartRouter.buildRoute(activity, "//aweme/detail").withParam(bundle).open()
        }
    }

    fun getService(): ShareService = service

    companion object {
        @JvmField
        var sPatchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        val instance = ShareManager()
    }
}
