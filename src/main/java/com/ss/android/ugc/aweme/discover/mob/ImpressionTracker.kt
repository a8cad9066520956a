package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/** Where the search parameters of a card's view are kept and found. */
class ImpressionTracker {
    companion object {
        @JvmField
        val factory = ImpressionTrackerFactory()

        @JvmStatic
        fun getSearchParam(view: View): SearchParamBuilder = factory.getSearchParam(view)
    }
}
