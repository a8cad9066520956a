package com.ss.android.ugc.aweme.discover.ui.search

import com.ss.android.ugc.aweme.feed.model.Aweme

/** The pages that wait to hear when the user comes back from a search video list. */
class SearchVideoListRegistry {
    private val listeners = mutableListOf<SearchVideoBackListener>()

    fun addListener(listener: SearchVideoBackListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SearchVideoBackListener) {
        listeners.remove(listener)
    }

    fun notifyBackFromSearch(aweme: Aweme, state: String, enterFrom: String) {
        listeners.toList().forEach { it.notifyBackFromSearch(aweme, state, enterFrom) }
    }

    companion object {
        @JvmField
        val registry = SearchVideoListRegistry()
    }
}
