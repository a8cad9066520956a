/*
 * Pages through search results for keyword, asking SearchApiNew.searchMixAwemes for 20 awemes at a
 * time together with alasrc and searchType. loadMoreList and refreshList both run loadData, which
 * requests on the io scheduler and handles the reply on the Android main thread. A reply stores
 * hasMore and the next cursor, appends the awemes not already held, and tags the batch with
 * request ids and list indexes through updateRequestIds. It then notifies mNotifyListeners. A
 * failure notifies them with the error wrapped in an Exception. mIsLoading is cleared on both
 * paths.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.search

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.RequestIdService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IRequestIdService
import com.ss.android.ugc.aweme.discover.api.SearchApiNew
import com.ss.android.ugc.aweme.discover.hotspot.data.HotSearchResponse
import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchMixPresenter(
    @JvmField val alasrc: String,
    @JvmField val keyword: String,
    @JvmField val searchType: Int,
    @JvmField val topic: Topic
) : BaseSearchPresenter<Aweme, SearchMix>() {

    /**
     * Set when each request starts, so it shows that a request was sent, not that a reply arrived.
     */
    @JvmField
    var hasRequested: Boolean = false

    @JvmField
    var hasMore: Boolean = false

    /**
     * Holds every page received, each aweme at most once. getItems returns this same list, not a
     * copy.
     */
    @JvmField
    val awemes: ArrayList<Aweme> = ArrayList()

    /**
     * Replaced by each successful reply and sent back on the next request unless isDataEmpty()
     * reports no data.
     */
    private var cursor: Int = 0

    init {
        mIsLoading = false
    }

    override fun getItems(): List<Aweme> {
        return awemes
    }

    override fun isHasMore(): Boolean {
        return hasMore
    }

    override fun isLoading(): Boolean {
        return mIsLoading
    }

    override fun clearItems() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86312).isSupported) {
            return
        }
        awemes.clear()
    }

    private fun loadData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86311).isSupported) {
            return
        }
        hasRequested = true
        // When isDataEmpty() reports no data, the request starts from cursor 0 whatever cursor
        // holds; otherwise it continues from the last reply's cursor.
        SearchApiNew.searchMixAwemes(alasrc, keyword, searchType, 20, if (isDataEmpty()) 0L else cursor.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<HotSearchResponse> { response ->
                hasMore = response.hasMore
                // The merge loop below does not read cursor, so storing it first does not change
                // the result.
                cursor = response.cursor
                // Duplicates are skipped by contains, which relies on Aweme's equals.
                for (aweme in response.awemeList) {
                    if (!awemes.contains(aweme)) {
                        awemes.add(aweme)
                    }
                }
                // Runs after the merge, because the index computed there counts back from the
                // grown awemes size.
                updateRequestIds(response.awemeList)
                if (mNotifyListeners != null) {
                    for (listener in mNotifyListeners) {
                        listener.onSuccess()
                    }
                }
                mIsLoading = false
            }, Consumer<Throwable> {
                mIsLoading = false
                if (mNotifyListeners != null) {
                    for (listener in mNotifyListeners) {
                        listener.onFailed(Exception(it))
                    }
                }
            })
    }

    fun updateRequestIds(list: List<Aweme>) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 86310).isSupported) {
            return
        }
        val size = list.size
        // One request id serves the whole batch and fills only awemes whose own request id is
        // empty.
        val requestId = SearchContextProvider.getInstance().getRequestId(3)
        for (i in 0 until size) {
            val aweme = list[i]
            // awemes does not change inside this loop, so offset is the same for every item. With
            // 40 awemes held after a batch of 20, the third item of the batch gets index 22.
            val offset = awemes.size - size
            try {
                if (TextUtils.isEmpty(aweme.requestId)) {
                    aweme.requestId = requestId
                }
                (AwemeService.getService(false) as IAwemeService).updateAweme(aweme)
                val service = RequestIdService.getService(false) as IRequestIdService
                // The index passed is offset + i, the aweme's position in the accumulated list
                // rather than its position in this batch.
                service.setRequestIdAndIndex(aweme.aid + 9, aweme.requestId, offset + i)
            } catch (e: Exception) {
                // a failure on one aweme does not stop the others
            }
        }
    }

    override fun loadMoreList(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 86313).isSupported) {
            return
        }
        // Loading more and refreshing both call loadData; the cursor choice inside it decides
        // whether the request starts over.
        loadData()
    }

    override fun refreshList(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 86314).isSupported) {
            return
        }
        loadData()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
