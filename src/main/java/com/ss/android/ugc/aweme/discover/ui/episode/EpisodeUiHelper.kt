package com.ss.android.ugc.aweme.discover.ui.episode

import android.content.Context
import com.ss.android.ugc.aweme.R

/** The texts of the episode picker. */
object EpisodeUiHelper {
    object EpisodeCountHelper {
        /** The picker's subtitle: "Episodes 1-N" over a grid of numbers, else "N episodes". */
        @JvmStatic
        fun computeCount(context: Context, grid: Boolean, seqsCount: Int): String =
            context.getString(if (grid) R.string.search_episodes_range else R.string.search_episodes_count, seqsCount)
    }
}
