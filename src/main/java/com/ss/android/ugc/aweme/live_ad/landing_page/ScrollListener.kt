package com.ss.android.ugc.aweme.live_ad.landing_page

/**
 * Told each scroll of the landing page's web view.
 */
interface ScrollListener {
    fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
