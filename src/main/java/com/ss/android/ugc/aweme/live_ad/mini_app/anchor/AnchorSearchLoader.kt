/*
 * Paged data source that searches stamps of one numeric type by keyword through LiveSdk's
 * LiveAdService and holds the returned cells. refresh builds a StampSearchRequest from type and
 * the keyword in params[1]. The service callback puts the response, or an Exception carrying the
 * error message, into a Message sent to the inherited handler. setData then replaces the item list
 * with the response's cells. hasMore is only ever set to false, so hasMoreData reports false in
 * every case.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.os.Message
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSearchResponse
import com.bytedance.android.livesdkapi.LiveSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.PagedDataSource

class AnchorSearchLoader(val type: Int) : PagedDataSource<StampCell, Any>() {
    /**
     * getItems returns this same list, so callers see each later replacement in place.
     */
    private val items: MutableList<StampCell> = ArrayList<StampCell>()
    private var pageIndex = 0
    private var hasMore = false
    override fun getItems(): List<StampCell> {
        return items
    }

    /**
     * Unchecked cast: anything other than a StampSearchResponse or null throws ClassCastException
     * here.
     */
    override fun setData(data: Any?) {
        val response: StampSearchResponse? = data as StampSearchResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, quickRedirect, false, 132582).isSupported) {
            return
        }
        // A null response leaves the current items untouched, unlike a response with no cells.
        if (response == null) {
            return
        }
        // Each response replaces the list rather than appending, e.g. a 3-cell response after a
        // 5-cell one leaves 3 items.
        items.clear()
        // Null or empty cells leave the list empty and reset pageIndex to 0.
        if (response.cells.isNullOrEmpty()) {
            hasMore = false
            pageIndex = 0
            items.clear()
            return
        }
        hasMore = false
        items.addAll(ArrayList(response.cells))
    }

    override fun loadData(vararg params: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, quickRedirect, false, 132580)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only for exactly two parameters, e.g. loadData(a) gives false. refresh reads its
        // keyword from params[1], so it needs at least two.
        return params.size == 2
    }

    override fun refresh(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, quickRedirect, false, 132583).isSupported) {
            return
        }
        val request = StampSearchRequest()
        request.stampType = type.toLong()
        // params[1] must be a String. With fewer than two params this throws
        // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
        request.keyword = params[1] as String
        val serviceManager = LiveSdk.getServiceManager()
        // Without a service manager or a LiveAdService, no request is sent and no message ever
        // reaches handler.
        if (serviceManager != null) {
            val liveAdService: LiveAdService? = serviceManager.getService(LiveAdService::class.java)
            liveAdService?.searchStamp(request, object : ResponseCallback<StampSearchResponse> {
                override fun onSuccess(response: StampSearchResponse) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, quickRedirect, false, 132579).isSupported) {
                        return
                    }
                    // The callback doesn't touch items itself; the response travels to handler in
                    // msg.obj, and what is left unset is the same on both paths.
                    val msg: Message = Message.obtain()
                    msg.obj = response
                    handler.sendMessage(msg)
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(e), this, quickRedirect, false, 132578).isSupported) {
                        return
                    }
                    val msg: Message = Message.obtain()
                    // Only the message is kept: the original exception's type and stack trace are
                    // dropped. Success and failure differ only by the type of msg.obj.
                    msg.obj = Exception(e?.message)
                    handler.sendMessage(msg)
                }
            })
        }

    }

    override fun hasMoreData(): Boolean {
        return hasMore
    }

    override fun loadMore(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, quickRedirect, false, 132581).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
