package com.ss.android.ugc.aweme.feed.adapter

/** A feed video cell as the ad parts over it see it: its video view, and whether an ad view covers the video. */
interface IFeedViewHolder {
    /** The cell's own video view, when it plays through the player kit. */
    val videoView: VideoView?

    fun setAdShowing(showing: Boolean)

    interface VideoView {
        fun pauseVideo()
        fun resumeVideo()
    }
}
