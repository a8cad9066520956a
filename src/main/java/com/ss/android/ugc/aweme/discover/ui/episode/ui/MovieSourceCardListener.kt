package com.ss.android.ugc.aweme.discover.ui.episode.ui

import com.ss.android.ugc.aweme.discover.model.MovieSource

/** Told when a movie-source card is shown and when it is tapped. */
interface MovieSourceCardListener {
    fun onItemBound(position: Int, source: MovieSource)

    fun onItemClick(position: Int, source: MovieSource)
}
