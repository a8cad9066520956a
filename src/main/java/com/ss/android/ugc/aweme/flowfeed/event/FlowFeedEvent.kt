package com.ss.android.ugc.aweme.flowfeed.event

/** An event of a flow feed: what happened, and to the item at which position. */
open class FlowFeedEvent(@JvmField val eventType: String, @JvmField val position: Int)
