package com.ss.android.ugc.aweme.feed.adapter

/** How a grid feed cell shows its video: whether the author's name is shown under the cover. */
class FeedItemConfig @JvmOverloads constructor(@JvmField val showAuthor: Boolean = true)
