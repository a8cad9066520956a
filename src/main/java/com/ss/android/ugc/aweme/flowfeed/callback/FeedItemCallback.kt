package com.ss.android.ugc.aweme.flowfeed.callback

/**
 * A card that plays in a feed, as its list drives it: the list resets it when the card is recycled,
 * pauses it with the page and releases it when the page goes away.
 */
interface FeedItemCallback {
    /** Set while the user is away on a page that the card opened (its detail or hot-spot page). */
    fun setUserVisible(visible: Boolean)

    fun resetPlayback()

    fun pausePlayback()

    fun releasePlayback()

    /** The list came to rest. */
    fun onStateIdle()

    /** The card stops following the list's scrolling. */
    fun stopScroll()
}
