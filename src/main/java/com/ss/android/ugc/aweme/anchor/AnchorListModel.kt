package com.ss.android.ugc.aweme.anchor

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.anchor.api.AnchorApi
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.api.response.ModuleListResponse
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.model.BaseListModel

/**
 * The anchor picker's modules for one anchor type, by pages: a refresh (query type 1) replaces
 * them, a load more (4) appends the next page from the cursor (the count of modules held).
 */
class AnchorListModel(private val anchorType: Int) : BaseListModel<AnchorModule, ModuleListResponse>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var data: MutableList<AnchorModule> = ArrayList()

    @JvmField
    var cursor: String? = null

    @JvmField
    var empty: Boolean = false

    private var hasMore = false

    override fun checkParams(vararg params: Any?): Boolean = true

    override fun getItems(): List<AnchorModule> = data

    override fun isHasMore(): Boolean = hasMore

    override fun refreshList(vararg params: Any?) = load("")

    override fun loadMoreList(vararg params: Any?) = load(cursor ?: "")

    private fun load(from: String) {
        TaskExecutor.getInstance().commit(mHandler, { AnchorApi.instance.getModules(anchorType, from) }, 0)
    }

    override fun handleData(response: ModuleListResponse?) {
        val modules = response?.modules.orEmpty()
        mIsNewDataEmpty = modules.isEmpty()
        if (mListQueryType == 1) data.clear()
        data.addAll(modules)
        hasMore = response?.enableLoadMore ?: false
        // The answer has no cursor of its own: the next page starts after the modules held.
        cursor = if (hasMore) data.size.toString() else null
        empty = data.isEmpty()
    }
}
