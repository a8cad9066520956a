/*
 * Model for a fixed mix block of Aweme items that never pages: it reports no more data, and its
 * load and refresh calls do nothing beyond the patch check. Items arrive through setItems, which
 * passes each one through the aweme service and stamps it with this block's request id and its
 * position. It also registers that id and position with the request-id service, then stores the
 * list through the base class.
 */
package com.ss.android.ugc.aweme.discover.presenter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.RequestIdService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IRequestIdService
import com.ss.android.ugc.aweme.discover.model.SearchMix
import com.ss.android.ugc.aweme.feed.model.Aweme

class SearchMixPresenter(requestIdInner: String, index: Int) : BaseSearchPresenter<Aweme, SearchMix>() {
    val requestId2 = requestIdInner
    private val pageSize = 3

    companion object {
        @JvmStatic
        var changeQuickRedirect9: ChangeQuickRedirect? = null
    }

    override fun isHasMore() = false

    override fun loadMoreList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect9, false, 88760).isSupported) return
    }

    override fun refreshList(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect9, false, 88762).isSupported) return
    }

    override fun setItems(items: List<Aweme>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(items), this, changeQuickRedirect9, false, 88761).isSupported) return
        // A null list goes straight to the base class, which empties the store.
        if (items == null) {
            super.setItems(items)
            return
        }
        // Works on a new list, so replacing slots with updated awemes does not touch the caller's
        // list.
        val awemeList = items.toMutableList()
        val length = awemeList.size
        for (index in 0 until length) {
            val updated = (AwemeService.getService(false) as IAwemeService).updateAweme(awemeList[index])
            // The position registered with the request-id service matches awemePosition.
            val position = index
            updated.requestId = this.requestId2
            (RequestIdService.getService(false) as IRequestIdService).setRequestIdAndIndex(updated.aid + 9, this.requestId2, position)
            awemeList[index] = updated
            // For items [x, y], x gets position 0 and y position 1, the same values registered
            // with the request-id service.
            updated.awemePosition = index
        }
        super.setItems(awemeList)
    }
}
