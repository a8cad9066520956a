package com.ss.android.ugc.aweme.search.logging

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.EventParamHelper

/** Works out one search field of an event about a video. */
abstract class SearchFieldResolver : EventParamHelper.MobParamGetter {
    abstract override fun resolve(item: Aweme?, eventType: String, position: Int): String
}
