package com.ss.android.ugc.aweme.crossplatform.view

import android.app.Activity
import android.content.Context

/** A cross-platform web view that can be loaded ahead of its page and handed to it. */
open class PreloadableWebView(context: Context) : CrossPlatformWebView(context) {
    /** Whether the page got this view from the preload cache. */
    @JvmField
    var mFromPreload: Boolean = false

    /** Gives the view up when its page closes: it is no longer a preloaded view and holds no page. */
    fun recycle(activity: Activity?) {
        mFromPreload = false
        destroy(activity)
    }
}
