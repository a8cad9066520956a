/*
 * Keeps the list of Aweme results for vision search and drives loading through a
 * VisionSearchFetcher. refreshList, loadMoreList and loadLatestList each hand the fetcher a new
 * callback wrapping this presenter. The consumers in this package then reach back through
 * callback.presenter to write hasMore, searchKeyword2, items and mIsLoading, and to notify
 * mNotifyListeners. bindRequestIds registers each entry with the aweme and request-id services
 * under an index counted from items.size, so callers run it before adding the entries to items.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.RequestIdService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IRequestIdService
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.ItemsClearable
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.visionsearch.api.VisionSearchFetcher

class VisionSearchPresenter(@JvmField val dataFetcher: VisionSearchFetcher)
    : BaseSearchPresenter<Aweme, SearchMix>(), ItemsClearable {
    @JvmField
    var hasMore = false
    /**
     * This starts as dataFetcher but is a var, so the fetcher used by the load methods and by the
     * consumers' keyword lookup can be replaced.
     */
    @JvmField
    var fetcher: VisionSearchFetcher = dataFetcher
    /**
     * This is a shared mutable list. The success consumers add to it and clear it directly, and
     * getItems returns this same instance.
     */
    @JvmField
    val items : ArrayList<Aweme>
    private var pageIndex = 0
    /**
     * The refresh and load-more success consumers write this from fetcher.getSearchKeyword(). The
     * setter drops the write when the patch proxy reports isSupported.
     */
    var searchKeyword2  : String = ""
        get() = field ?: ""
        set(value) {
            val patch = PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect, false, 90332)
            if (patch.isSupported) {
            } else {
                field = value
            }
        }

    init {
        items = ArrayList()
        // The presenter starts idle; the consumers clear the flag again when a request ends.
        mIsLoading = false
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * This empties items without notifying listeners or changing hasMore.
     */
    override fun clearItems() {
        val patch = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 90330)
        if (patch.isSupported) {
        } else {
            items.clear()
        }
    }

    fun bindRequestIds(awemeList: List<Aweme>) {
        val patch = PatchProxy.proxy(arrayOf<Any>(awemeList), this, patchRedirect, false, 90328)
        if (patch.isSupported) {
        } else {
            // Each entry's service index is items.size plus its position in awemeList. items is
            // not changed in the loop, so with 4 items and a list of 3 the indices are 4, 5 and 6.
            for (i in awemeList.indices) {
                val aweme = awemeList[i]
                val currentIndex = items.size

                if (aweme is Aweme) {
                    // A failure for one entry is caught here, so the remaining entries are still
                    // bound.
                    try {
                        val requestId = aweme.requestId
                        aweme.requestId = requestId
                        (AwemeService.getService(false) as IAwemeService).updateAweme(aweme)
                        (RequestIdService.getService(false) as IRequestIdService).setRequestIdAndIndex("" + aweme.aid + 9, aweme.requestId, currentIndex + i)
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    override fun getItems() : List<Aweme> {
        return items
    }

    override fun isHasMore(): Boolean {
        return hasMore
    }

    /**
     * This is not an override, unlike the other two load methods; each call hands the fetcher a
     * new LoadLatestCallback.
     */
    fun loadLatestList(vararg params: Any) {
        val patch = PatchProxy.proxy(arrayOf<Any>(params), this, patchRedirect, false, 90329)
        if (patch.isSupported) {
        } else {
            fetcher.loadLatest(LoadLatestCallback(this))
        }
    }

    /**
     * Each call hands the fetcher a new LoadMoreCallback; the page's results arrive later through
     * the load-more consumers.
     */
    override fun loadMoreList(vararg params: Any) {
        val patch = PatchProxy.proxy(arrayOf<Any>(params), this, patchRedirect, false, 90331)
        if (patch.isSupported) {
        } else {
            fetcher.loadMore(LoadMoreCallback(this))
        }
    }

    /**
     * Each call passes a new RefreshCallback, whose consumers replace items with the refreshed
     * list.
     */
    override fun refreshList(vararg params: Any) {
        val patch = PatchProxy.proxy(arrayOf<Any>(params), this, patchRedirect, false, 90333)
        if (patch.isSupported) {
        } else {
            fetcher.refresh(RefreshCallback(this))
        }
    }
}
