package com.ss.android.ugc.aweme.discover.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixFeedFragment
import com.ss.android.ugc.aweme.discover.ui.live.SearchLiveFragment
import com.ss.android.ugc.aweme.search.model.SearchParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The search page of the search Activity. A result card's "more" or a tab tap opens a result tab. */
open class SearchContainerFragment : BaseDiscoveryAndSearchFragment() {
    var searchParams: SearchParams? = null

    override fun onSearchParamsChanged(params: SearchParams) {
        searchParams = params
        showResults()
    }

    /** The selected tab shows the search's results in its own fragment: the mixed feed on "All". */
    private fun showResults() {
        val params = searchParams ?: return
        val container = view?.findViewById<View>(R.id.search_mix_feed_container) ?: return
        val tab = SearchTabList.getTab(SearchTabList.currentIndex)
        val shown = childFragmentManager.findFragmentById(R.id.search_mix_feed_container)
        val fragment = if (shown != null && shown.tag == tab) shown else createResultFragment(tab)
        container.visibility = if (fragment == null) View.GONE else View.VISIBLE
        if (fragment == null) return
        if (fragment !== shown) childFragmentManager.beginTransaction().replace(R.id.search_mix_feed_container, fragment, tab).commitNow()
        when (fragment) {
            is SearchMixFeedFragment -> if (fragment.searchParam !== params) fragment.onSearchParamSet(params)
            is SearchOriginalFragment<*> -> if (fragment.searchParams !== params) fragment.onSearchParamSet(params)
        }
    }

    /** The results fragment of the tab of this name; null for a tab that has none. */
    private fun createResultFragment(tab: String): Fragment? = when (tab) {
        "general" -> SearchMixFeedFragment()
        "hashtag" -> SearchChallengeFragment()
        "video" -> SearchVideoFragment()
        "user" -> SearchUserFragment()
        "music" -> SearchMusicFragment()
        "poi" -> SearchPoiFragment()
        "live" -> SearchLiveFragment()
        "goods" -> SearchCommodityFragment()
        else -> null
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
        showResults()
    }
}
