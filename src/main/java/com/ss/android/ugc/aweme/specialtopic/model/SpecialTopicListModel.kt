/*
 * Keeps the paged list of special-topic feed items for a list screen, loading pages from
 * SpecialTopicApi or reusing the last response. refreshList and loadMoreList read the request
 * params from the second vararg slot and call fetchList with offset 0 or the stored cursor. The
 * network task drops unusable items before handing the response on. handleData merges each
 * response into the items set and stores it in mData, which supplies hasMore and the cursor for
 * the next page. Each method first asks PatchProxy and, when the result is isSupported, returns
 * that result instead of running its own body.
 */
package com.ss.android.ugc.aweme.specialtopic.model

import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.detail.provider.CommodityDataHandler
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.experiment.pneumonia.PageNameHelper
import com.ss.android.ugc.aweme.net.CommodityResultDispatcher
import com.ss.android.ugc.aweme.specialtopic.data.SpecialTopicItem
import com.ss.android.ugc.aweme.specialtopic.data.SpecialTopicResponse

class SpecialTopicListModel : BaseListModel<SpecialTopicItem, SpecialTopicResponse>(), CommodityDataHandler {

    /**
     * The set keeps insertion order. An item equal to one already held is not added again, so a
     * repeated item on load-more is silently dropped.
     */
    private val items = mutableSetOf<SpecialTopicItem>()

    /**
     * Replaces the contents with the default item followed by list, so a null list leaves only the
     * default item.
     */
    private fun updateItems(list: List<SpecialTopicItem>?) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 184443).isSupported) {
            return
        }
        items.clear()
        items.add(createDefaultItem())
        list?.let {
            items.addAll(it)
        }
    }

    /**
     * Returns a copy, so callers can't change the set and later merges don't alter a list already
     * handed out.
     */
    override fun getItems(): List<SpecialTopicItem> {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 184444).let {
            if (it.isSupported) {
                return@let it.result
            }
            ArrayList(items)
        } as List<SpecialTopicItem>
    }

    override fun handleData(data: SpecialTopicResponse) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 184439).isSupported) {
            return
        }
        super.handleData(data)

        mIsNewDataEmpty = CollectionUtils.isEmpty(data.feedList)
        // On an empty response, a refresh (query type 1) resets to only the default item, while an
        // empty load-more keeps what is held. Either way hasMore is forced false, so paging stops.
        if (mIsNewDataEmpty) {
            if (mListQueryType == 1) {
                mData = data
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 184434).isSupported) {
                    items.clear()
                    items.add(createDefaultItem())
                }
            }
            mData?.let {
                it.hasMore = false
            }
        } else {
            when (mListQueryType) {
                1 -> {
                    mData = data
                    // with the flag set and live items (type 2) present, type-1 items are left out
                    val localData = mData as? SpecialTopicResponse
                    // localData is this same response. Example: with preferLive set, feed types
                    // [1, 2, 3] become [2, 3], while [1, 3] stay as they are because no type 2 is
                    // present.
                    val newItems = if (localData != null && localData.preferLive) {
                        localData.feedList?.takeIf { it.isNotEmpty() }?.let { items ->
                            data.feedList.any { it.feedType == 2 }.let { hasStory ->
                                if (hasStory) {
                                    return@let items.filter { it.feedType != 1 }
                                }
                                return@let items
                            }
                        } ?: data.feedList
                    } else {
                        data.feedList
                    }
                    updateItems(newItems)
                }
                // Load more (query type 4) appends to the set. hasMore stays true only while every
                // page reports true: a stored true and an incoming false give false.
                4 -> {
                    val feedList = data.feedList
                    if (!PatchProxy.proxy(arrayOf(feedList), this, changeQuickRedirect, false, 184437).isSupported && feedList != null) {
                        items.addAll(feedList)
                    }
                    (mData as SpecialTopicResponse).hasMore = (mData as SpecialTopicResponse).hasMore and data.hasMore
                }
            }
            // The stored cursor is replaced by the response cursor only while it is nonzero. After
            // a refresh mData is the response itself, so its own cursor stands.
            if ((mData as SpecialTopicResponse).cursor != 0) {
                (mData as SpecialTopicResponse).cursor = data.cursor
            }
        }
    }

    override fun isHasMore(): Boolean {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 184432).let {
            if (it.isSupported) {
                return@let it.result as Boolean
            }

            // With no response stored yet, there are no more pages.
            mData?.hasMore ?: false
        }
    }

    override fun checkParams(vararg params: Any?): Boolean {
        return PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 184435).let {
            if (it.isSupported) {
                return@let it.result as Boolean
            }
            // Example: (anything, SpecialTopicRequestParams) passes, a single argument fails the
            // slot-1 check, and three arguments fail here.
            if (params.size > 2) {
                return@let false
            }

            return params.getOrNull(1) is SpecialTopicRequestParams
        }
    }

    override fun loadMoreList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 184436).isSupported) {
            return
        }
        val requestParams = params[1] as SpecialTopicRequestParams
        // Offset is 0 when nothing is held yet, otherwise the cursor of the last handled response.
        // The cast assumes mData is set once items exist.
        val offset = if (CollectionUtils.isEmpty(getItems())) 0 else (mData as SpecialTopicResponse).cursor
        fetchList(requestParams, offset)
    }

    override fun refreshList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 184445).isSupported) {
            return
        }
        val requestParams = params[1] as SpecialTopicRequestParams
        fetchList(requestParams, 0)
    }

    /**
     * Either serves offset 0 from the stored response or starts an asynchronous request whose
     * result goes to CommodityResultDispatcher with mHandler.
     */
    private fun fetchList(params: SpecialTopicRequestParams, offset: Int) {
        if (PatchProxy.proxy(arrayOf(params, offset), this, changeQuickRedirect, false, 184438).isSupported) {
            return
        }
        val data = (mData as? SpecialTopicResponse)?.feedList ?: emptyList()
        // The cache is used only for a first page that was asked for with fromCache and when a
        // stored feed with at least one item exists. Any other case goes to the network.
        if (params.fromCache && data.isNotEmpty() && offset == 0) {
            // reuse the already loaded feed without live items instead of requesting it again
            updateItems(data.filter { it.feedType != 2 })
            // The callback is posted to mHandler, so listeners are notified after fetchList
            // returns, with mIsLoading cleared first.
            mHandler.post {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 184430).isSupported) {
                    mIsLoading = false
                    mNotifyListeners?.forEach {
                        it.onSuccess()
                    }
                }
            }
        } else {
            // Requests the page at offset for the current page name, passing the screen width
            // converted to dp.
            SpecialTopicApi.Companion.create().getSpecialTopicFeedList(
                PageNameHelper.getPageName(),
                offset,
                UnitUtils.px2dp(UIUtils.getScreenWidth(AppContextManager.getApplicationContext()))
            )
                .continueWith {
                    val proxyResult = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 184431)
                    if (proxyResult.isSupported) {
                        return@continueWith proxyResult.result as SpecialTopicResponse?
                    }
                    // A cancelled request yields null rather than an error.
                    if (it.isCancelled) {
                        return@continueWith null
                    }
                    if (!it.isFaulted) {
                        it.result?.feedList?.let { feedList ->
                            if (!PatchProxy.proxy(arrayOf(feedList), this, changeQuickRedirect, false, 184441).isSupported) {
                                // An explicit iterator allows removal while walking. This edits
                                // the response's own feedList before it reaches handleData.
                                val iterator = feedList.iterator()
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (item.feedType == 2) {
                                        // Live room data is parsed here on the task's thread,
                                        // before the response is handed on.
                                        item.liveRoomList?.rooms?.forEach { room -> room.parseRawRoomInfo() }
                                    }
                                    // commodity items without products are dropped
                                    if (item.feedType == 5) {
                                        val commodityResponse = item.commodity
                                        if (commodityResponse == null || commodityResponse.products.isNullOrEmpty()) {
                                            iterator.remove()
                                        }
                                    }
                                }
                            }
                        }
                        return@continueWith it.result
                    } else {
                        // Rethrowing makes this continuation faulted, so the error reaches the
                        // next continuation instead of a null result.
                        throw it.error
                    }
                }
                .continueWith(CommodityResultDispatcher(mHandler, 0))
        }
    }

    // placeholder item that always heads the list
    private fun createDefaultItem(): SpecialTopicItem {
        // The default item's feedType of -1 differs from 1, 2 and 65280, so the type filters in
        // handleData and fetchList never drop it and extractAwemes never returns it.
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 184433).let {
            return@let if (it.isSupported) {
                it.result
            } else {
                return@let SpecialTopicItem().apply {
                    this.feedType = -1
                }
            }
        } as SpecialTopicItem
    }
    
    /**
     * Returns the awemes of the items currently held, a fresh list on each call.
     */
    fun getAwemeList(): List<Aweme>? {
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 184442).let {
            return@let if (it.isSupported) {
                it.result
            } else {
                extractAwemes(getItems())
            }
        } as List<Aweme>?
    }

   
    companion object {
        /**
         * Shared by all instances and the companion, and passed to every PatchProxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun extractAwemes(items: List<SpecialTopicItem>?): List<Aweme>? {
            return PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 184429).let {
                if (it.isSupported) {
                    return@let it.result
                }

                return@let items?.let { list ->
                    mutableListOf<Aweme?>().apply {
                        list.forEach {
                            if (it.feedType == 65280) {
                                add(it.aweme)
                            }
                        }
                    }
                }
            } as List<Aweme>?
        }
    }
}
