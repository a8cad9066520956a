/*
 * Carries a tapped button's AdFeedExtra params and its index; presenters read clickType, refer and
 * logging flags from params.
 */
package com.ss.android.ugc.aweme.commercialize.feed.animation

class ButtonClickEvent(@JvmField val params: AdFeedExtra, @JvmField val index: Int)
