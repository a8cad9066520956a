/*
 * Runs after a micro app list task finishes and rebuilds the tail of MicroAppGroupActivity's
 * adapter from its result. When shouldRequest is set it first asks the presenter for another
 * request, then replaces everything from the first microAppViewType row onward with a fresh
 * section.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R

class GroupListLoadCallback(
    private val activity: MicroAppGroupActivity,
    private val shouldRequest: Boolean
) : Continuation<MicroAppListResponse, Void> {
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }
    


    override fun then(task: Task<MicroAppListResponse>?): Void? {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(task), this, patchRedirect, false, 139278)
        if(redirectResult?.isSupported ?: false) return redirectResult?.result as Void?
        if (shouldRequest) {
            // Sent before the result is examined, so it happens even when the task has no result.
            activity.presenter.sendRequest(1)
        }
        // A task without a result leaves the adapter untouched.
        val response = task?.result ?: return null
        val adapter = activity.adapter
        // A nonzero error_code is handled like an empty list, so the no-recommend prompt is shown.
        val microApps = if (response.error_code == 0) response.microAppInfos else null
        // This guard uses CollectionMicroAppAdapter's patch slot, so a patch there can take over
        // the whole rebuild.
        if (!PatchProxy.proxy(arrayOf(microApps), adapter, CollectionMicroAppAdapter.patchRedirect, false, 139266).isSupported) {
            // 先移除已有的推荐部分（从推荐标题到列表末尾），再重新追加
            val recommendIndex = adapter.groupMicroApps.indexOfFirst { it.viewType == GroupListItem.microAppViewType }
            // Example: rows [banner, app, app, section, app] give index 3, so the last two rows
            // are dropped before the new section is added; with no section row nothing is removed.
            if (recommendIndex != -1) {
                adapter.groupMicroApps.removeAll(adapter.groupMicroApps.subList(recommendIndex, adapter.groupMicroApps.size))
            }
            val recommendItems = ArrayList<GroupListItem>()
            // The section always starts with a bare microAppViewType row, which the span lookup
            // stretches across the grid.
            recommendItems.add(GroupListItem(GroupListItem.microAppViewType))
            if (CollectionUtils.isEmpty(microApps)) {
                recommendItems.add(GroupListItem(GroupListItem.promptViewType, title = adapter.context?.getString(R.string.micro_app_no_recommend)))
            } else {
                recommendItems.addAll(GroupListItem.toGroupItems(microApps))
            }
            adapter.groupMicroApps.addAll(recommendItems)
            // A full refresh is used because rows were both removed and inserted.
            adapter.notifyDataSetChanged()
        }
        return null
    }
}
