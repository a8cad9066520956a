package com.ss.android.ugc.aweme.commercialize.feed.animation

/** Asks the presenter whose host hash code is targetHashCode for the star account's follow status. */
class VideoFollowStatusEvent(@JvmField val targetHashCode: Int, @JvmField val model: VideoFollowButtonClickModel)
