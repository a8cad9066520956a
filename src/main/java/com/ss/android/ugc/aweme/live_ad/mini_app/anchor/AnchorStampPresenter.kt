/*
 * Fetches stamp modules from the live ad service in pages of 20 and keeps one flat list of modules
 * and their cells for a paged list. refresh requests page 0 and loadMore requests pageNum, and
 * each reply or error is posted as a Message to the inherited handler. When a reply reaches
 * setData, it either replaces the held modules (state 1) or appends cells to the last one (state
 * 4), then rebuilds items. Each method first asks PatchProxy with the shared patchRedirect and
 * skips its own body when the proxy reports the call as handled.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.os.Message

import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResponseCallback
import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.bytedance.android.livehostapi.business.depend.livead.a.StampModule
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectRequest
import com.bytedance.android.livehostapi.business.depend.livead.a.StampSelectResponse
import com.bytedance.android.livesdkapi.LiveSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.PagedDataSource

/**
 * Loads stamp modules page by page and flattens each module together with its cells into [getItems].
 */
class AnchorStampPresenter(@JvmField val sceneType: Int) : PagedDataSource<Any, Any>() {

    /**
     * Modules held across pages; a load-more reply only adds cells to the last entry here.
     */
    @JvmField
    internal val modules = mutableListOf<StampModule>()
    /**
     * Copied from the reply's enableSearch flag, false when absent; paging does not read it.
     */
    @JvmField
    var hasMore = false
    /**
     * Page that loadMore asks for next. A state 1 reply resets it to 1, so after refresh fetches
     * page 0 the next loadMore asks for page 1, then 2, and so on.
     */
    private var pageNum = 1

    /**
     * Flattened modules and cells handed out by getItems, rebuilt at the end of every non-empty
     * setData.
     */
    private val items = mutableListOf<Any>()
    /**
     * Last non-empty tab list from a reply; an empty or missing tab list keeps the previous one.
     */
    private val extraItems = mutableListOf<Any>()

    /**
     * True only while the reply allows load-more and its last module still reports more cells.
     */
    private var hasNextPage = false

    /**
     * Builds one request for the given page, with sceneType as the stamp type and a fixed tab and
     * page size; if the service manager or LiveAdService is missing, nothing is sent and no
     * message is posted.
     */
    private fun loadPage(page: Int) {
        if (PatchProxy.proxy(arrayOf(page), this, patchRedirect, false, 132619).isSupported) {
            return
        }
        val request = StampSelectRequest().apply {
            stampType = sceneType.toLong()
            tabId = "0"
            this.page = page
            pageSize = 20
        }
        LiveSdk.getServiceManager()?.getService(LiveAdService::class.java)?.selectStamp(request, object : ResponseCallback<StampSelectResponse> {
            override fun onSuccess(response: StampSelectResponse) {
                if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 132610).isSupported) {
                    return
                }
                val msg = Message.obtain()
                msg.obj = response
                handler.sendMessage(msg)
            }

            override fun onError(e: Throwable) {
                if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 132609).isSupported) {
                    return
                }
                val msg = Message.obtain()
                // Only the error message is kept; the original throwable and its stack trace are
                // not passed on.
                msg.obj = Exception(e?.message)
                handler.sendMessage(msg)
            }
        })
    }

    /**
     * Returns the list object itself, so callers see each rebuild and any change they make alters
     * this presenter's state.
     */
    override fun getItems(): MutableList<Any> {
        return this.items
    }

    override fun setData(data: Any?) {
        val newData = data as StampSelectResponse?
        if (PatchProxy.proxy(arrayOf(newData), this, patchRedirect, false, 132611).isSupported) {
            return
        }
        // A null reply or one without modules resets paging and empties modules and items;
        // extraItems keep their old contents.
        if (newData == null || newData.modules.isNullOrEmpty()) {
            hasNextPage = false
            pageNum = 1
            hasMore = false
            modules.clear()
            items.clear()
            return
        }
        this.hasMore = (data as? StampSelectResponse)?.enableSearch
            ?: false
        // state comes from the base class: 1 is handled as a fresh load that replaces everything,
        // 4 as a load-more that extends the last module.
        when (this.state) {
            1 -> {
                pageNum = 1
                modules.clear()
                items.clear()
                modules.addAll(newData.modules!!)
                hasNextPage =
                    newData.enableLoadMore && newData.modules!!.lastOrNull()?.hasMore == true
            }
            4 -> {
                // The page counter moves on even when the reply brings no cells to add.
                pageNum++
                items.clear()
                // Only the reply's last module is read; any earlier modules in the reply are
                // ignored.
                val lastData = newData.modules!!.lastOrNull()?.cells
                if (lastData == null) {
                    hasNextPage = false
                } else {
                    // If no module is held yet, these cells are dropped.
                    modules.lastOrNull()?.cells?.addAll(lastData)
                    hasNextPage =
                        newData.enableLoadMore && newData.modules!!.lastOrNull()?.hasMore == true
                }
            }
        }
        newData.tabs?.run {
            if (this.isNotEmpty()) {
                extraItems.clear()
                extraItems.addAll(this)
            }
        }

        // Type 3 modules are shown without cells, type 2 modules with at most three cells
        var flattened = modules.fold(mutableListOf<Any>()) { it, module ->
            when (module.moduleType) {
                3L -> {
                    it.add(module)
                    it
                }
                2L -> {
                    it.add(module)
                    it.addAll(module.cells?.take(3) ?: emptyList<StampCell>())
                    it
                }
                else -> {
                    // Type 1 and every other type keep all their cells.
                    it.add(module)
                    it.addAll(module.cells ?: emptyList<StampCell>())
                    it
                }
            }
        }

        // For a type 2 module with 5 cells followed by a type 1 module with 2 cells, the fold
        // yields 1 + 3 + 1 + 2 = 7 entries.
        items.addAll(flattened)
    }

    /**
     * Returns true only when exactly one argument is passed, whatever its value; no request is
     * made here.
     */
    override fun loadData(vararg params: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 132615)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return when (params.size) {
            1 -> true
            else -> false
        }
    }

    override fun refresh(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 132621).isSupported) {
            return
        }
        // A refresh always asks for page 0; a reply applied in state 1 then sets pageNum to 1 for
        // the next loadMore.
        loadPage(0)
    }

    override fun hasMoreData(): Boolean = hasNextPage

    override fun loadMore(vararg params: Any?) {
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 132616).isSupported) {
            return
        }
        loadPage(pageNum)
    }

    /**
     * Read by every PatchProxy check in this class, including those in the callback object.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
