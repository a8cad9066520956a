/*
 * Holds preloaded web views and preload counts keyed by URL, and moves a web view into the slot of
 * another inside a parent layout. PreloadReleaseObserver reads a URL's view before calling remove,
 * since remove clears that entry.
 */
package com.ss.android.ugc.aweme.crossplatform.preload

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.crossplatform.view.PreloadableWebView

object PreloadManager {

    interface ViewProvider {
        fun createView(url: String): PreloadableWebView
    }

    @JvmField
    var preloadedViews = mutableMapOf<String, PreloadableWebView?>()
    @JvmField
    var preloadCounts = mutableMapOf<String, Int>()

    fun getPreloadedView(url: String): PreloadableWebView? {
        return preloadedViews[url]
    }

    fun remove(url: String) {
        // The key stays in the map with a null value, so getPreloadedView returns null for it
        // afterwards.
        preloadedViews[url] = null
            preloadCounts.remove(url)

    }

    /**
     * The old view is destroyed before the search, so when this returns false it is destroyed but
     * still in the layout.
     */
    fun replaceView(root: ViewGroup, oldView: CrossPlatformWebView, newView: CrossPlatformWebView): Boolean {
        oldView.destroy(null)
        root.let { parent ->
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child === oldView as View?) {
                    parent.removeViewAt(i)
                    val view = newView as View
                    val newViewRoot = view.parent
                    (newViewRoot as? ViewGroup)?.removeView(view)
                    view.layoutParams = oldView.layoutParams
                    parent.addView(view, i)
                    return true
                }
            }
        }
        return false
    }

    fun isFromPreload(view: CrossPlatformWebView): Boolean {
        if (view is PreloadableWebView && view.mFromPreload) {
            return true
        }
        return false
    }

    enum class PreloadState {
        FAILED, H5, RN
    }
}
