/*
 * Contract for receiving the position and data of an episode item when it is clicked.
 */
package com.ss.android.ugc.aweme.search.episode

import com.ss.android.ugc.aweme.discover.model.EpisodeData

interface EpisodeClickCallback {

    fun onItemClick(index:Int, episode: EpisodeData)
}
