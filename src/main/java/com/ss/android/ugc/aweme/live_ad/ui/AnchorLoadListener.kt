package com.ss.android.ugc.aweme.live_ad.ui

/**
 * Told when the anchor view that a renderer binds has loaded its image, or failed to.
 */
interface AnchorLoadListener {
    fun onLoaded(success: Boolean)
}
