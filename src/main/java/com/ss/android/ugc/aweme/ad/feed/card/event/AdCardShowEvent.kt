package com.ss.android.ugc.aweme.ad.feed.card.event

/** An ad's card over the video shows (or hides), for the ad of the given aweme id. */
class AdCardShowEvent(@JvmField val show: Boolean, @JvmField val aid: String?)
