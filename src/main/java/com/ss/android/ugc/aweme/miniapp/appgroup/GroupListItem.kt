/*
 * Describes one row of the micro app group list: a view type number plus an optional app and
 * title. The companion numbers the view types and wraps a list of apps into rows, which
 * GroupListLoadCallback appends to the adapter and MicroAppSpanSizeLookup sizes by type.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo

/**
 * appInfo defaults to null and title to an empty string, so a row that only marks a section needs
 * just its viewType.
 */
class GroupListItem(
    @JvmField val viewType: Int,
    @JvmField val appInfo: MicroAppInfo? = null,
    @JvmField val title: String? = ""
) {
    
    companion object {
        @JvmStatic var patchRedirect: ChangeQuickRedirect? = null
        
        /**
         * Each constant below takes the next counter value in declaration order, giving BANNER 1,
         * EMPTY 2, FOOTER 3, GROUP_HEADER 4, PROMPT 5, LOADING 6, MICRO_APP 7 and DIVIDER 8;
         * inserting or moving a line renumbers everything after it.
         */
        private var viewTypeCounter = 0
        @JvmField
        val VIEW_TYPE_BANNER = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_EMPTY = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_FOOTER = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_GROUP_HEADER = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_PROMPT = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_LOADING = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_MICRO_APP = ++viewTypeCounter
        @JvmField
        val VIEW_TYPE_DIVIDER = ++viewTypeCounter
        /**
         * These getters return the same values as the fields above, for callers that read them as
         * properties.
         */
        @JvmStatic
        val bannerViewType: Int get() = VIEW_TYPE_BANNER
        @JvmStatic
        val emptyViewType: Int get() = VIEW_TYPE_EMPTY
        @JvmStatic
        val footerViewType: Int get() = VIEW_TYPE_FOOTER
        @JvmStatic
        val groupHeaderViewType: Int get() = VIEW_TYPE_GROUP_HEADER
        @JvmStatic
        val promptViewType: Int get() = VIEW_TYPE_PROMPT
        @JvmStatic
        val loadingViewType: Int get() = VIEW_TYPE_LOADING
        @JvmStatic
        val microAppViewType: Int get() = VIEW_TYPE_MICRO_APP
        @JvmStatic
        val dividerViewType: Int get() = VIEW_TYPE_DIVIDER
    
        @JvmStatic
        fun toGroupItems(list: List<MicroAppInfo>?): ArrayList<GroupListItem> {
            var redirectResult: PatchProxyResult? = PatchProxy.proxy(arrayOf(list), this, patchRedirect, false, 139386)
            if(redirectResult?.isSupported ?: false) return redirectResult?.result as java.util.ArrayList<com.ss.android.ugc.aweme.miniapp.appgroup.GroupListItem>
            return when {
                // A null or empty input gives a new empty list rather than null.
                CollectionUtils.isEmpty(list) -> arrayListOf()
                else -> list!!.mapTo(ArrayList<GroupListItem>(list.size)) { GroupListItem(groupHeaderViewType, it) }
            }
        }
    }

}
