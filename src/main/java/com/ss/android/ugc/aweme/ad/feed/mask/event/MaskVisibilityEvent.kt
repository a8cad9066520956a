package com.ss.android.ugc.aweme.ad.feed.mask.event

/** Posted on EventBus2 when the ad mask of the video with this aid is shown or hidden. */
data class MaskVisibilityEvent(val visible: Boolean, val aid: String?)
