package com.ss.android.ugc.aweme.feed.utils

import com.ss.android.ugc.aweme.feed.model.Aweme

/** The list of videos that a card hands to the page it opens, which pages through them. */
object AwemeListUtils {
    @JvmStatic
    var cachedList: List<Aweme> = emptyList()
        private set

    @JvmStatic
    fun cache(list: List<Aweme>?) {
        cachedList = list?.toList() ?: emptyList()
    }
}
