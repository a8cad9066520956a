package com.ss.android.ugc.aweme.feed.param

import android.content.Context
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker

/** The feed parameters of a page: the search (its id) that its videos came from, as the page keeps it. */
class FeedParamProvider private constructor(@JvmField val searchId: String) {
    companion object {
        @JvmStatic
        fun get(context: Context): FeedParamProvider {
            val page = ViewUtils.getActivity(context)?.window?.decorView
            return FeedParamProvider(page?.let { ImpressionTracker.getSearchParam(it).searchId } ?: "")
        }
    }
}
