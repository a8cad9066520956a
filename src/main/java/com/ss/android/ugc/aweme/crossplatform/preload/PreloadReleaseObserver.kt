/*
 * On ON_DESTROY, takes the preloaded view for url out of PreloadManager, recycles it with the
 * activity and drops the activity reference; url must be set first.
 */
package com.ss.android.ugc.aweme.crossplatform.preload

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PreloadReleaseObserver: LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val webView = PreloadManager.getPreloadedView(url)
        PreloadManager.remove(url)
        webView?.recycle(activity)
        activity = null
    }

    @JvmField
    var activity: FragmentActivity? = null
    lateinit var url: String
}
