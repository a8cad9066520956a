/*
 * Lets a challenge page header reach its host page: read the challenge, keyword, videos and detail
 * parameters, bind or open a live room, toggle header visibility, and set or add scroll listeners.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder.abs

import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.common.widget.scrollablelayout.ScrollableLayout.ScrollableLayoutListener
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct

interface ChallengeHeaderHost {
    fun bindLiveRoom(room: LiveRoomStruct?)

    val keyword: String
    val challenge: Challenge?
    val awemeList: List<Aweme>?
    val detailParam: ChallengeDetailParam
    /**
     * Called with no argument, visible defaults to false, so the header is hidden.
     */
    fun setHeaderVisible(visible: Boolean = false)
    fun setScrollListener(listener: ScrollableLayoutListener)

    fun addScrollListener(listener: ScrollableLayoutListener)

    /** Enters a live room from the page itself (in a dialog). */
    fun enterLiveRoom(room: LiveRoomStruct)
}
