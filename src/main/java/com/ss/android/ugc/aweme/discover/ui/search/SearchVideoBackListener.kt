package com.ss.android.ugc.aweme.discover.ui.search

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Hears that the user came back from a search video list, with the video last shown. */
interface SearchVideoBackListener {
    fun notifyBackFromSearch(aweme: Aweme, state: String, enterFrom: String)
}
