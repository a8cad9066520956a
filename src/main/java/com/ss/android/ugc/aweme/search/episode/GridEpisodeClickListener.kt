/*
 * Adapts a Kotlin function to EpisodeCardListener. Clicks are forwarded to the function with their
 * index and episode, and bind events are ignored. GridEpisodeFactory wraps its caller's function
 * in one of these.
 */
package com.ss.android.ugc.aweme.search.episode

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.model.EpisodeData

class GridEpisodeClickListener(private val function: (Int, EpisodeData) -> Unit) : EpisodeCardListener {

    override fun onItemClick(index: Int, episodeData: EpisodeData) {
        function(index, episodeData)
    }

    override fun onItemBound(index: Int, episodeData: EpisodeData) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
