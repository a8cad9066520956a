/*
 * Loads the list of collected micro apps page by page. refreshList and loadMoreList both go
 * through loadPage, which hands a CollectedListCallable and mHandler to TaskExecutor instead of
 * calling the API here. handleData takes a MicroAppListResponse and updates the shared cursor,
 * hasMore and items that the other methods read. Each method first asks PatchProxy and returns
 * early when a hot patch handles it.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo
import com.tt.appbrandimpl.MicroAppApi
import java.util.concurrent.Callable

class CollectedMicroAppModel : BaseListModel<MicroAppInfo, MicroAppListResponse>() {
    /**
     * Set only by handleData from a non-empty response, with a null cursor becoming 0; an empty or
     * null response leaves it unchanged.
     */
    private var cursor: Int = 0//下次加载使用的游标
    /**
     * A non-empty response with has_more missing counts as more; a null response or one without
     * apps sets it to false.
     */
    private var hasMore: Boolean = false//是否还有下一页
    /**
     * Grows across pages and is cleared only when mListQueryType is 1, just before the new apps
     * are added.
     */
    private val items: ArrayList<MicroAppInfo> = ArrayList()
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }


    override fun getItems(): List<MicroAppInfo> = items

    override fun handleData(data: MicroAppListResponse?) {
        // When a hot patch supports this method, PatchProxy has already run the replacement, so
        // the normal body is skipped; the same guard opens every method below.
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 139249)
        if(redirectResult?.isSupported ?: false) return
        // Example: a response with 20 apps, cursor 40 and has_more null sets cursor to 40 and
        // hasMore to true, then appends the 20 apps.
        data?.takeIf { !CollectionUtils.isEmpty(it.microAppInfos) }?.apply {
            this@CollectedMicroAppModel.hasMore = this.hasMore ?: true
            this@CollectedMicroAppModel.cursor = this.cursor ?: 0
            // Query type 1 replaces the list instead of appending to it.
            if (mListQueryType == 1) {
                items.clear()
            }
            this@CollectedMicroAppModel.items.addAll(microAppInfos ?: ArrayList())
        } ?: run { hasMore = false }
    }

    override fun checkParams(vararg params: Any?): Boolean {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 139246)
        if(redirectResult?.isSupported ?: false) return redirectResult?.result as Boolean
        // Passes only with exactly one argument; none, or two or more, fail the check.
        return params.size == 1
    }

    override fun isHasMore(): Boolean {
        return hasMore
    }

    private fun loadPage(page: Int) {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(page), this, patchRedirect, false, 139248)
        if(redirectResult?.isSupported ?: false) return
        TaskExecutor.getInstance().submit(
            mHandler,
            CollectedListCallable(page),
            0
        )
    }

    override fun loadMoreList(vararg params: Any?) {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 139247)
        if(redirectResult?.isSupported ?: false) return
        // Continues from the cursor stored by the last non-empty response.
        loadPage(cursor)
    }

    override fun refreshList(vararg params: Any?) {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 139250)
        if(redirectResult?.isSupported ?: false) return
        // Always restarts at page 0, whatever cursor holds.
        loadPage(0)
    }

    /**
     * Fetches one page of collected apps at a fixed size of 20, starting from the page value it
     * was built with.
     */
    private class CollectedListCallable(private val page: Int) : Callable<MicroAppListResponse> {
        
        companion object {
            @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
        }
        


        override fun call(): MicroAppListResponse {
            var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 139245)
            if(redirectResult?.isSupported ?: false) return redirectResult?.result as com.ss.android.ugc.aweme.miniapp.appgroup.MicroAppListResponse
            return MicroAppApi.getCollectedMicroAppList(page, 20)
        }
    }
}
