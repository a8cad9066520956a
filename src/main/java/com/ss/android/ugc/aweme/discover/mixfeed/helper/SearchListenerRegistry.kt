package com.ss.android.ugc.aweme.discover.mixfeed.helper

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.listener.SearchListener

/** The cards that wait to hear of the video opened from them. */
object SearchListenerRegistry {
    @JvmField
    val listeners = mutableListOf<SearchListener>()

    @JvmStatic
    fun removeListener(listener: SearchListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyAwemeStateChanged(aweme: Aweme, state: String, enterFrom: String) {
        listeners.toList().forEach { it.onAwemeStateChanged(aweme, state, enterFrom) }
    }
}
