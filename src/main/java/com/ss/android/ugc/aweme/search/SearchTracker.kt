package com.ss.android.ugc.aweme.search

import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mixfeed.MixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.helper.BundleChecker
import com.ss.android.ugc.aweme.discover.mixfeed.helper.MobLogger
import com.ss.android.ugc.aweme.discover.mixfeed.helper.SearchMobReporter
import com.ss.android.ugc.aweme.search.episode.EpisodeDialog

/** Shows the search pages' shared dialogs and logs that they were shown. */
object SearchTracker {
    @JvmStatic
    fun showEpisodeDialog(dialog: EpisodeDialog) {
        dialog.show()
        EventLogger.logEvent("show_episode_dialog", hashMapOf("title" to (dialog.title ?: "")))
    }

    /** The current search's id, for the result tab named [tabName] (e.g. "ecommerce"). */
    @JvmStatic
    fun getSearchId(tabName: String): String =
        com.ss.android.ugc.aweme.discover.mob.SearchContextProvider.getSearchId(
            com.ss.android.ugc.aweme.discover.mob.ISearchContext.getSearchType(tabName))

    /** The log parameters of the search that is shown now. */
    @JvmStatic
    val searchMobService = com.ss.android.ugc.aweme.search.service.SearchServiceProvider.getSearchMobService()

    /** The search services that pages outside search log their Lynx cards through. */
    object SearchServiceProvider {
        /** The current search's log parameters. */
        @JvmStatic
        fun getSearchMobService() = com.ss.android.ugc.aweme.search.service.SearchServiceProvider.getSearchMobService()

        /** The cards' load and show logger. */
        @JvmStatic
        fun getMobLogger(): MobLogger? = SearchMobReporter

        /** The code a card is logged under: the state of its page's bundle. */
        @JvmStatic
        fun getItemType(item: MixFeedItem?): Int = BundleChecker.checkBundleState(item)
    }
}
