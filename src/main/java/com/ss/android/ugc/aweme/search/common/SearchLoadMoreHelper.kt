package com.ss.android.ugc.aweme.search.common

/**
 * Asks the page for its next results ahead of time: once a row within `remains` of the end is
 * bound, the page loads more, once for each length of the list.
 */
class SearchLoadMoreHelper(private val remains: Int, private val config: SearchConfig?) {
    private var requestedAt = -1

    fun onItemBound(position: Int, count: Int) {
        if (count <= 0 || requestedAt == count || position < count - 1 - remains) {
            return
        }
        requestedAt = count
        config?.loadMore()
    }

    /** The same as onItemBound. */
    fun onItemBind(position: Int, count: Int) = onItemBound(position, count)

    /** A new list: its end may ask again. */
    fun reset() {
        requestedAt = -1
    }
}
