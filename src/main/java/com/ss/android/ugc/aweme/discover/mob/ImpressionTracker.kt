package com.ss.android.ugc.aweme.discover.mob

import android.view.View
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/** Where the search parameters of a card's view are kept and found. */
class ImpressionTracker {
    companion object {
        @JvmField
        val factory = com.ss.android.ugc.aweme.discover.mob.ImpressionTrackerFactory()

        @JvmStatic
        fun getSearchParam(view: View): SearchParamBuilder = factory.getSearchParam(view)

        /** The live cards' names of the same: find, attach and detach a view's search parameters. */
        @JvmStatic
        fun getSearchParams(view: View): SearchParamBuilder = factory.getSearchParam(view)

        @JvmStatic
        fun findSearchParam(view: View): SearchParamBuilder = factory.getSearchParam(view)

        @JvmStatic
        fun attachSearchParams(view: View, param: SearchParamBuilder) = factory.setSearchParam(view, param)

        @JvmStatic
        fun detachSearchParams(view: View) = factory.clearSearchParam(view)
    }

    /** The operation card's name of the same lookup: a view's search parameters. */
    object ImpressionTrackerFactory {
        @JvmStatic
        fun findSearchParam(view: View): SearchParamBuilder = factory.getSearchParam(view)
    }
}
