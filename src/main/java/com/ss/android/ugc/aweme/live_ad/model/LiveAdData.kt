package com.ss.android.ugc.aweme.live_ad.model

/**
 * The ad card of a live room: its page URL, how long after entering it shows and for how long
 * (seconds), and its creative and log extra.
 */
class LiveAdData(
    val cardUrl: String? = null,
    val showSeconds: Long = 0,
    val showDuration: Long = 0,
    val creativeId: Long = 0,
    val logExtra: String? = null,
)
