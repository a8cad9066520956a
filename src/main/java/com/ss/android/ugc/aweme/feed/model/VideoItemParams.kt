package com.ss.android.ugc.aweme.feed.model

/** A feed video as its item views are bound to it: the video and the page's event type. */
class VideoItemParams(@JvmField val aweme: Aweme?, @JvmField val eventType: String? = null)
