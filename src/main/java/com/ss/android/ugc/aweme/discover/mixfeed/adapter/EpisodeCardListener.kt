/*
 * Callbacks the episode adapter fires on each row bind and on each row tap.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import com.ss.android.ugc.aweme.discover.model.EpisodeData

interface EpisodeCardListener {
    fun onItemBound(position: Int, episodeData: EpisodeData)

    fun onItemClick(position: Int, episodeData: EpisodeData)
}
