/*
 * Pages through a list of VideoCollectionStruct items. refreshList and loadMoreList both go
 * through requestList, which submits a MediumListLoader to TaskExecutor along with the inherited
 * mHandler. The loader fetches one CollectionListResponse. handleData then either replaces mData
 * or appends to it, depending on mListQueryType, and getItems and isHasMore read whatever mData
 * holds. Each method first offers its arguments to the patch proxy and returns early, or returns
 * the patched value, when isSupported is set.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.favorites.a.CollectionListResponse
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.favorites.api.MediumApi
import com.ss.android.ugc.aweme.utils.EventBus2
import java.util.concurrent.Callable

class FavoriteListModel : BaseListModel<VideoCollectionStruct, CollectionListResponse>() {
	companion object {
		@JvmField
		var patchRedirect: ChangeQuickRedirect? = null
	}
    private fun requestList(cursor: Long, count: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(cursor, count), this, patchRedirect, false, 96844).isSupported) {
            return
        }
        // Cursor and count are fixed when the loader is built, so a later change to mData.cursor
        // does not affect a request that is already submitted.
        TaskExecutor.getInstance().commit(mHandler, MediumListLoader<CollectionListResponse>(cursor, count), 0)
    }

    override fun checkParams(vararg params: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this, patchRedirect, false, 96845)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // No argument is checked, so every parameter set passes.
        return true
    }

    override fun getItems(): List<VideoCollectionStruct>? {
        return mData?.collectionList
    }

    override fun handleData(data: CollectionListResponse?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, patchRedirect, false, 96847).isSupported) {
            return
        }
        // An empty or missing collectionList returns before mData is touched, so both query types
        // keep the previous data in that case.
        mIsNewDataEmpty = CollectionUtils.isEmpty(data?.collectionList)
        if (mIsNewDataEmpty) {
            return
        }
        // Only types 1 and 4 change mData; any other value leaves it unchanged.
        when (mListQueryType) {
            1 -> {
				// Type 1 posts the whole response on EventBus2 before storing it as the new mData.
				EventBus2.post(data)
                mData = data
            }
            4 -> {
                if (mData == null) {
                    mData = data
                } else {
                    // Appends the new page to the held list in place, then takes hasMore and
                    // cursor from the newest page so the next loadMoreList continues after it.
                    data?.collectionList?.let { mData?.collectionList?.addAll(it) }
                    mData?.hasMore = data?.hasMore ?: false
                    mData?.cursor = data?.cursor
                }
            }
        }
    }

    override fun isHasMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 96843)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reports false while no data has loaded.
        return mData?.hasMore ?: false
    }

    override fun loadMoreList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, patchRedirect, false, 96846).isSupported) {
            return
        }
        // Continues from the last stored cursor, or from 0 when nothing has loaded yet, asking for
        // ten items per page.
        requestList(mData?.cursor ?: 0L, 10)
    }

    override fun refreshList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, patchRedirect, false, 96848).isSupported) {
            return
        }
        requestList(0, 10)
    }

    class MediumListLoader<V>(private val cursor: Long, private val count: Int) : Callable<CollectionListResponse> {
		companion object {
			@JvmField
			var patchRedirect: ChangeQuickRedirect? = null
		}
        override fun call(): CollectionListResponse {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 96842)
            if (result.isSupported) {
                return result.result as CollectionListResponse
            }
            // Synchronously fetches one page of the medium list
            val apiResult = PatchProxy.proxy(arrayOf<Any?>(cursor, count), MediumApi.Companion, MediumApi.Companion.patchRedirect, false, 96774)
            // A second proxy check, keyed on MediumApi.Companion and its own redirect, can supply
            // the response before the real request is made.
            if (apiResult.isSupported) {
                return apiResult.result as CollectionListResponse
            }
            return MediumApi.dataApi.getMediumList(cursor, count).get()
        }
    }
}
