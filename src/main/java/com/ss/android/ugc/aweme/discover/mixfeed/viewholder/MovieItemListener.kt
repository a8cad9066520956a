/*
 * Callbacks for clicks and impressions of movie source items, with each item's adapter position.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View

import com.ss.android.ugc.aweme.discover.model.MovieSource

interface MovieItemListener {

  fun onItemClick(position: Int, view: View, source: MovieSource)

  fun onItemShow(position: Int, source: MovieSource)
}
