package com.ss.android.ugc.aweme.discover.helper

import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.model.LongVideoTag

/** Reads the corner tag of a series episode; null when the episode has none. */
object LongVideoTagHelper {
    @JvmStatic
    fun getLongVideoTag(episode: EpisodeData?): LongVideoTag? =
        com.ss.android.ugc.aweme.discover.utils.LongVideoTagHelper.getTag(episode)
}
