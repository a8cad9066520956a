/*
 * Pages through the awemes for one topic by asking HotSearchApi with the topic name, the stored
 * cursor and the topic's videoCount as the count. loadMoreList and refreshList both run loadData,
 * which sends the request on the io scheduler and handles the reply on the Android main thread. A
 * reply appends the awemes not already held and stores hasMore and the next cursor. It then tags
 * the batch through updateRequestIds and notifies mNotifyListeners. A failure notifies the
 * listeners with the error wrapped in an Exception. mIsLoading is cleared on both paths.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.search

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.RequestIdService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IRequestIdService
import com.ss.android.ugc.aweme.discover.api.HotSearchApi
import com.ss.android.ugc.aweme.discover.hotspot.data.HotSearchResponse
import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HotSearchMixPresenter(
    @JvmField val topic: Topic
) : BaseSearchPresenter<Aweme, SearchMix>() {

    /**
     * Set at the start of each loadData, before any reply, so it shows that a request was sent,
     * not that one succeeded.
     */
    @JvmField
    var hasRequested: Boolean = false

    @JvmField
    var hasMore: Boolean = false

    /**
     * Accumulates every page without duplicates. getItems returns this same list, so callers see
     * later additions and the effect of clearItems.
     */
    @JvmField
    val awemes: ArrayList<Aweme> = ArrayList()

    /**
     * Starts at 0 and is replaced by each successful reply; clearItems does not reset it.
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
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86320).isSupported) {
            return
        }
        awemes.clear()
    }

    private fun loadData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86319).isSupported) {
            return
        }
        hasRequested = true
        val api = HotSearchApi.HotSearchApiFactory.create()
        // A null topic name is sent as an empty string, and the count is videoCount narrowed with
        // toInt().
        api.getAwemesByHotWord(topic.name.orEmpty(), cursor, topic.videoCount.toInt(), "general_search", 0, "", null, 0, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<HotSearchResponse> { response ->
                hasMore = response.hasMore
                // Duplicates are found with contains, which relies on Aweme's equals and scans the
                // whole held list for each new item.
                for (aweme in response.awemeList) {
                    if (!awemes.contains(aweme)) {
                        awemes.add(aweme)
                    }
                }
                cursor = response.cursor
                // This must run after the batch is appended, because updateRequestIds counts back
                // from the current awemes size to find the batch's starting index.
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
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 86318).isSupported) {
            return
        }
        val size = list.size
        // Fetched once per batch, so every aweme in it that lacks a request id gets the same one;
        // ids already present are kept.
        val requestId = SearchContextProvider.getInstance().getRequestId(3)
        for (i in 0 until size) {
            val aweme = list[i]
            // awemes does not change inside this loop, so offset is the same for every item. With
            // 10 awemes held before the batch, the first item of the batch gets index 10.
            val offset = awemes.size - size
            try {
                if (TextUtils.isEmpty(aweme.requestId)) {
                    aweme.requestId = requestId
                }
                (AwemeService.getService(false) as IAwemeService).updateAweme(aweme)
                val service = RequestIdService.getService(false) as IRequestIdService
                // The stored index is the aweme's position in the whole accumulated list, not its
                // position within this batch.
                service.setRequestIdAndIndex(aweme.aid + 9, aweme.requestId, offset + i)
            } catch (e: Exception) {
                // a failure on one aweme does not stop the others
            }
        }
    }

    override fun loadMoreList(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 86321).isSupported) {
            return
        }
        // Loading more and refreshing send the same request, starting from the stored cursor.
        loadData()
    }

    override fun refreshList(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 86322).isSupported) {
            return
        }
        loadData()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
