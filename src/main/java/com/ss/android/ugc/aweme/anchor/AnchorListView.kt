/*
 * The calls a presenter makes through an anchor list page's load cycle: a loading call for each of
 * refresh, load-latest and load-more, then a result with hasMore, an error, or an empty state.
 */
package com.ss.android.ugc.aweme.anchor

import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule

/** What AnchorListPresenter tells the page that shows an anchor list. */
interface AnchorListView {
    fun showLoading()
    fun showLoadLatestLoading()
    fun showLoadMoreLoading()
    fun onRefreshResult(items: List<AnchorModule>?, hasMore: Boolean)
    fun onLoadLatestResult(items: List<AnchorModule>?, hasMore: Boolean)
    fun onLoadMoreResult(items: List<AnchorModule>?, hasMore: Boolean)
    fun showLoadEmpty()
    fun showRefreshError(e: Exception)
    fun showLoadLatestError(e: Exception)
    fun showLoadMoreError(e: Exception)
    fun showEmptyView()
    fun hideEmptyView()
}
