package com.ss.android.ugc.aweme.discover.presenter

import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The videos of an aladdin card handed to the detail page as they are: a single fixed page, with
 * no request behind it.
 */
class CarListPresenter : BaseSearchPresenter<Aweme, SearchMix>() {
    override fun isHasMore(): Boolean = false

    override fun loadMoreList(vararg params: Any) {
    }

    override fun refreshList(vararg params: Any) {
    }
}
