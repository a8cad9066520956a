package com.ss.android.ugc.aweme.discover.presenter

import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.discover.model.SearchApiResult

/**
 * The list of a result tab that pages by the answers' cursor (the user and video tabs): fetch
 * asks for a page of the keyword's results from a cursor; a refresh replaces the items, a
 * further page adds to them, while the last answer has more.
 */
class SearchPagePresenter<T, R : SearchApiResult>(
    private val fetch: (keyword: String, cursor: Int, count: Int, searchId: String) -> R,
    private val itemsOf: (R) -> List<T>?,
    private val hasMoreOf: (R) -> Boolean,
    private val cursorOf: (R) -> Int
) : BaseSearchPresenter<T, R>() {
    private var hasMore = false
    private var cursor = 0

    override fun isHasMore(): Boolean = hasMore

    override fun refreshList(vararg params: Any?) = request(params[1] as String, 0)

    override fun loadMoreList(vararg params: Any?) = request(params[1] as String, cursor)

    private fun request(keyword: String, from: Int) {
        setSearchKeyword(keyword)
        val searchId = searchSessionId
        val request = object : BaseSearchRequest() {
            override fun call(): Any = fetch(keyword, from, PAGE_SIZE, searchId) as Any
        }
        request.searchSession = searchSession
        loader = request
        TaskExecutor.getInstance().commit(mHandler, request, 0)
    }

    override fun handleData(response: R?) {
        val items = response?.let(itemsOf).orEmpty()
        mIsNewDataEmpty = items.isEmpty()
        hasMore = response != null && hasMoreOf(response)
        cursor = if (response != null) cursorOf(response) else cursor
        if (mListQueryType == 1) {
            mData = response
            setItems(items)
            requestId = response?.requestId
        } else {
            addItems(items)
        }
        loader = null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
