package com.ss.android.ugc.aweme.search.listener

import com.ss.android.ugc.aweme.feed.model.Aweme

/** Hears that a video opened from a search card changed state (closed, left...). */
interface SearchListener {
    fun onAwemeStateChanged(aweme: Aweme, state: String, enterFrom: String)
}
