package com.ss.android.ugc.aweme.discover.ui

import com.ss.android.ugc.aweme.discover.event.LiveMoreEvent
import com.ss.android.ugc.aweme.search.model.SearchParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The search page of the search Activity. A result card's "more" or a tab tap opens a result tab. */
open class SearchContainerFragment : BaseDiscoveryAndSearchFragment() {
    var searchParams: SearchParams? = null

    override fun onSearchParamsChanged(params: SearchParams) {
        searchParams = params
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
    }
}
