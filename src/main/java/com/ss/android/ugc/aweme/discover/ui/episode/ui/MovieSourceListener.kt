package com.ss.android.ugc.aweme.discover.ui.episode.ui

import com.ss.android.ugc.aweme.discover.model.MovieSource

/**
 * The movie-source page's listener: a card shown in the list is the source on offer
 * (onMovieSourceSelected), a tap on it opens the source (onMovieSourceClicked).
 */
interface MovieSourceListener : MovieSourceCardListener {
    fun onMovieSourceSelected(position: Int, movieSource: MovieSource)

    fun onMovieSourceClicked(position: Int, movieSource: MovieSource)

    override fun onItemBound(position: Int, source: MovieSource) = onMovieSourceSelected(position, source)

    override fun onItemClick(position: Int, source: MovieSource) = onMovieSourceClicked(position, source)
}
