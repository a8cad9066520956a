/*
 * Pairs a FeedVideoInfo with an integer index, both exposed as plain Java fields.
 */
package com.ss.android.ugc.aweme.commercialize.feed.animation

class AnimationParamsWithIndex(@JvmField val animationParams: FeedVideoInfo, @JvmField val index: Int)
