package com.ss.android.ugc.aweme.discover.mixfeed.search

import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme

/** The videos of a topic row, in the topics' order, handed to the detail page: one fixed page. */
class TopicListPresenter : BaseSearchPresenter<Aweme, SearchMix>() {
    var data: List<Topic> = emptyList()
        set(value) {
            field = value
            setItems(value.flatMap { it.videoList.orEmpty() })
        }

    override fun isHasMore(): Boolean = false

    override fun loadMoreList(vararg params: Any) {
    }

    override fun refreshList(vararg params: Any) {
    }
}
