package com.ss.android.ugc.aweme.discover.utils

import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.model.LongVideoTag

/** Reads the corner tag of an episode; null when the episode has none. */
object LongVideoTagHelper {
    @JvmStatic
    fun getTag(episode: EpisodeData?): LongVideoTag? = episode?.longVideoTag
}
