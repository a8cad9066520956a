package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

/** A mixed-feed card that hears when the list detaches it. */
interface MixFeedAttachListener {
    fun onDetached() {
    }
}
