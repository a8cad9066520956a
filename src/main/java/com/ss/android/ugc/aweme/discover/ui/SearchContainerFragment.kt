package com.ss.android.ugc.aweme.discover.ui

import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixFeedFragment
import com.ss.android.ugc.aweme.search.model.SearchParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The search page of the search Activity. A result card's "more" or a tab tap opens a result tab. */
open class SearchContainerFragment : BaseDiscoveryAndSearchFragment() {
    var searchParams: SearchParams? = null

    override fun onSearchParamsChanged(params: SearchParams) {
        searchParams = params
        showGeneralResults()
    }

    /** The general tab shows the mixed results of the search in its own fragment. */
    private fun showGeneralResults() {
        val params = searchParams ?: return
        val container = view?.findViewById<View>(R.id.search_mix_feed_container) ?: return
        val general = SearchTabList.currentIndex == SearchTabList.GENERAL_INDEX
        container.visibility = if (general) View.VISIBLE else View.GONE
        if (!general) return
        val fragment = childFragmentManager.findFragmentById(R.id.search_mix_feed_container) as? SearchMixFeedFragment
            ?: SearchMixFeedFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.search_mix_feed_container, it).commitNow()
            }
        if (fragment.searchParam !== params) fragment.onSearchParamSet(params)
    }

    override fun onTabClicked(index: Int) {
        onSearchItemClicked(LiveMoreEvent(index))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveMore(event: LiveMoreEvent) {
        onSearchItemClicked(event)
    }

    /** Shows the results of the event's tab. */
    open fun onSearchItemClicked(event: LiveMoreEvent?) {
        if (event == null) return
        tabController.selectTab(event.searchType)
        if (searchedKeyword != null) bindSearchMobParam()
        showResultTitle()
        showGeneralResults()
    }
}
