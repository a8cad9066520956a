package com.ss.android.ugc.aweme.ad.feed.mask.callback

/** Told when the feed ad mask has been hidden. */
interface HideCallback {
    fun onHidden()
}
