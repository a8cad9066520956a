package com.ss.android.ugc.commercialize.base_runtime.jump

/**
 * What an ad click may open: its deep link (blocked when the ad forbids opening it) and its web URL.
 */
class JumpParams(
    val deepLink: Link = Link(),
    val webUrl: Link = Link()
) {
    class Link(val url: String = "", val isBlocked: Boolean = false)
}
