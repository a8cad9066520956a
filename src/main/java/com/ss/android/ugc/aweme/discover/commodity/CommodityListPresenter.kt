/*
 * Loads a paged commodity search list and, once the main results run out on the first page, a
 * secondary list held in mGuessULikeData. requestData sends the search and routes the result to
 * mHandler through CommodityResultDispatcher. Results come back through onResult or handleData
 * into handleResponse, which updates the page flags and sends items to the main list (loadType 1)
 * or to mGuessULikeData (loadType 2). loadMoreList chooses the loadType and cursor from those
 * flags. awemeList merges the awemes of both lists.
 */
package com.ss.android.ugc.aweme.discover.commodity

import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.detail.provider.CommodityDataHandler
import com.ss.android.ugc.aweme.discover.commodity.api.AggregateCommodityResult
import com.ss.android.ugc.aweme.discover.commodity.api.SearchCommodityAggregateApi
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.discover.model.SearchApiResult
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter
import com.ss.android.ugc.aweme.discover.presenter.CancellableContinuation
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.net.CommodityResultDispatcher
import java.util.LinkedHashSet

class CommodityListPresenter(private val mGuessULikeData: LinkedHashSet<SearchAggregateCommodity>) : BaseSearchPresenter<SearchAggregateCommodity, SearchApiResult>(), CommodityDataHandler {
    /**
     * Set from each response: true when the response is null or its resultType is 1. It changes
     * the filter in collectAwemes and the rule in isHasMore.
     */
    var isFirstPage = true
    /**
     * Paging state of the secondary list, kept separate from the hasMore and cursor of mData used
     * by the main list.
     */
    private var hasMoreData = true
    private var cursor: Int = 0
    /**
     * 1 loads the main list and 2 loads mGuessULikeData. It is chosen in loadMoreList and read
     * back in handleResponse.
     */
    private var loadType: Int = 1

    private fun collectAwemes(iterable: Iterable<SearchAggregateCommodity>): List<Aweme> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(iterable), this, quickRedirect, false, 84392)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as List<Aweme>
        }
        val list = mutableListOf<Aweme>()
        iterable.map { item ->
            val result = item.resultType
            // Keeps items of resultType 3 always, and items of resultType 2 only off the first
            // page. For example, on the first page, types 1, 2 and 3 yield only the type 3 item.
            if ((!isFirstPage && result == 2) || (result == 3)) {
                item
            } else {
                null
            }
        }.forEach {
            // Items kept by the filter but without an aweme are dropped.
            it?.aweme?.let { aweme ->
                list.add(aweme)
            }
        }
        return list
    }

    private fun handleResponse(mData: AggregateCommodityResult?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(mData), this, quickRedirect, false, 84393)
        if (patchProxyResult.isSupported) {
            return
        }
        super.onResult(mData)

        val items = mData?.items
        // A null response or an empty item list counts as empty new data.
        mIsNewDataEmpty = mData == null || CollectionUtils.isEmpty(items)
        isFirstPage = mData == null || mData.resultType == 1

        if (!mIsNewDataEmpty) {
            items!!.forEach {
                it.commodity?.logPb = mData!!.logPb
                it.logPbBean = mData!!.logPb

            }
            // Query type 1 replaces mData and the main items, and clears the secondary list. Query
            // type 4 appends.
            if (mListQueryType == 1) {
                this.mData = mData
                mGuessULikeData.clear()
                setItems(items)
            } else if (mListQueryType == 4) {
                if (loadType == 1) {
                    // Merged hasMore stays true only if both the stored and the new response say
                    // so. For example, stored true and new false gives false. The cursor always
                    // advances to the new one. This branch assumes mData already holds an
                    // AggregateCommodityResult.
                    addItems(items)
                    (this.mData as AggregateCommodityResult).hasMore = mData!!.hasMore && (this.mData as AggregateCommodityResult).hasMore
                    (this.mData as AggregateCommodityResult).cursor = mData.cursor
                } else {
                    // Secondary loads update only this presenter's own paging fields and leave
                    // mData untouched.
                    hasMoreData = mData!!.hasMore
                    cursor = mData.cursor
                    mGuessULikeData.addAll(items)
                }
            }

            // A second pass that also stamps each aweme with the current searchSessionId.
            items.let {
                it.forEach {
                    it.commodity?.logPb = mData!!.logPb
                    it.aweme?.requestId = searchSessionId
                }
            }
        } else {
            // An empty type 1 result clears both lists.
            if (mListQueryType == 1) {
                this.mData = mData
                clearItems()
                mGuessULikeData.clear()
            } else if (mListQueryType == 4 && mData != null) {
                if (loadType == 1) {
                    (this.mData as AggregateCommodityResult).hasMore = mData.hasMore && (this.mData as AggregateCommodityResult).hasMore
                } else {
                    hasMoreData = mData.hasMore
                }
            }
        }
    }

    private fun requestData(keyword: String, cursor: Int, loadType: Int, search_id: String, enterFrom: String) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(keyword, Integer.valueOf(cursor), Integer.valueOf(loadType), search_id, enterFrom), this, quickRedirect, false, 84391)
        if (patchProxyResult.isSupported) {
            return
        }
        // Kept as loader and bound to the current searchSession.
        val cancelableContinuation = CancellableContinuation<AggregateCommodityResult>().also {
            it.searchModel = searchSession
        }
        loader = cancelableContinuation

        // Chain order is: API task, then the continuation, then unwrapping the task result, then
        // the dispatcher posting to mHandler with 0.
        SearchCommodityAggregateApi.search(keyword, cursor, loadType, 1, search_id, enterFrom).continueWithTask(cancelableContinuation).continueWith { task -> task.result }.continueWith(CommodityResultDispatcher(mHandler, 0))
    }

    override fun onResult(result: SearchApiResult?) {
        handleResponse(result as AggregateCommodityResult?)
    }

    fun isListEmpty(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 84390)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // True only when both the main items and mGuessULikeData are empty.
        return CollectionUtils.isEmpty(mGuessULikeData) && CollectionUtils.isEmpty(items)
    }

    override fun handleData(response: SearchApiResult?) {
        handleResponse(response as AggregateCommodityResult?)
    }

    override fun isDataEmpty(): Boolean {
        return false
    }

    /**
     * Returns false with no data. On the first page, either list having more is enough. For
     * example, main hasMore false and hasMoreData true gives true, which leads loadMoreList to
     * fetch the secondary list. Off the first page, only the main list's hasMore counts.
     */
    override fun isHasMore(): Boolean {
        return if (mData != null) {
            val data = mData as AggregateCommodityResult
            if (!isFirstPage) {
                data.hasMore
            } else (data.hasMore || hasMoreData)
        } else {
            false
        }
    }

    override fun loadMoreList(vararg params: Any?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(params), this, quickRedirect, false, 84394)
        if (patchProxyResult.isSupported) {
            return
        }
        val newCursor: Int
        if (isFirstPage) {
            // 主列表没有更多时改为加载猜你喜欢
            if (mData == null || !(mData as AggregateCommodityResult).hasMore) {
                // Uses the secondary cursor, which refreshList resets to 0.
                newCursor = cursor
                loadType = 2
            } else {
                newCursor = (mData as AggregateCommodityResult).cursor
                loadType = 1
            }
        } else {
            newCursor = (mData as AggregateCommodityResult).cursor
            loadType = 1
        }
        // params[1] must be the keyword and params[2] the search id. Index 0 is not read here.
        requestData(params[1] as String, newCursor, loadType, params[2] as String, enterFromPage)
    }

    override fun refreshList(vararg params: Any?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(params), this, quickRedirect, false, 84396)
        if (patchProxyResult.isSupported) {
            return
        }
        val keyword = params[1] as String
        // Every refresh starts the main list from cursor 0. The secondary paging state is then
        // reset, so a later switch to mGuessULikeData starts fresh.
        requestData(keyword, 0, 1, params[2] as String, enterFromPage)
        cursor = 0
        loadType = 1
        hasMoreData = true
    }

    /**
     * Main-list awemes come first and then secondary ones, with duplicates by aid removed so the
     * first occurrence wins. For example, main [A] plus secondary [A, B] gives [A from main, B].
     */
    val awemeList: List<Aweme>
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 84395)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as List<Aweme>
            }
            val awemeList = mutableListOf<Aweme>().also {
                it.addAll(collectAwemes(items))
                it.addAll(collectAwemes(mGuessULikeData))
            }
            val ids = hashSetOf<String?>()
            val result = mutableListOf<Aweme>()
            awemeList.forEach {
                if (ids.add(it.aid)) {
                    result.add(it)
                }
            }
            return result
        }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
