package com.ss.android.ugc.aweme.discover.mob

import android.view.View

/** The last thing tapped on a search result card: its id and its card's rank. */
class SearchClickTracker private constructor() {
    var lastClickedId: String? = null
        private set
    var lastClickedRank = -1
        private set

    fun recordClick(view: View?, id: String?, rank: Int) {
        lastClickedId = id
        lastClickedRank = rank
    }

    companion object {
        private val INSTANCE = SearchClickTracker()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
