/*
 * Tells the grid how many columns each adapter row spans, by looking up the row's view type in
 * MicroAppGroupActivity's adapter and mapping it to a width.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import androidx.recyclerview.widget.GridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MicroAppSpanSizeLookup(
    private val layoutManager: GridLayoutManager,
    private val activity: MicroAppGroupActivity
) : GridLayoutManager.SpanSizeLookup() {
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
    }
    


    override fun getSpanSize(position: Int): Int {
        var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 139281)
        if(redirectResult?.isSupported ?: false) return redirectResult?.result as Int
        // With a spanCount of 4, banner, empty, footer, section and prompt rows each fill a whole
        // row, while app rows sit four to a row.
        return when (activity.adapter.getItemViewType(position)) {
            GroupListItem.bannerViewType,
            GroupListItem.emptyViewType,
            GroupListItem.footerViewType,
            GroupListItem.microAppViewType,
            GroupListItem.promptViewType -> layoutManager.spanCount
            // App rows from toGroupItems, loading rows and dividers take one column each.
            GroupListItem.groupHeaderViewType,
            GroupListItem.loadingViewType -> 1
            GroupListItem.dividerViewType -> 1
            else -> 0
        }
    }
}
