package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

/**
 * The anchor page's host: asked to load the list again after a failure.
 */
interface LoadCallback {
    fun onRetry()
}
