/*
 * Reports the feed as locked whenever the adapter's play state says playback is not allowed.
 */
package com.ss.android.ugc.aweme.specialtopic

import com.ss.android.ugc.aweme.specialtopic.viewholder.SpecialTopicFlowFeedVideoHolder

class FlowVideoCallback(private val adapter: SpecialTopicAdapter) : SpecialTopicFlowFeedVideoHolder.LockStateProvider {
    override val isFeedLocked: Boolean
        get() = !adapter.playState.canPlay
}
