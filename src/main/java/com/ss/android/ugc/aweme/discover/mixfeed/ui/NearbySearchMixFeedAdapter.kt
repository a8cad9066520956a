/*
 * Adapts the search mix feed adapter to the nearby search page: a two-column staggered grid of
 * video cards, user rows and text title rows. createFeedFilter supplies NearbyMixFeedFilter. That
 * filter keeps only videos, user rows and title rows, drops videos from two sources, and adds a
 * title row the first time a video is accepted away from position 0. getBasicItemViewType maps
 * title rows to view type 85, and onCreateBasicViewHolder builds a SearchCustomViewHolder for that
 * type. onBindBasicViewHolder binds the three handled types itself, and onViewAttachedToWindow
 * stretches title and user rows across both columns.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeed
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchCustomViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixUserViewHolder
import com.ss.android.ugc.aweme.discover.mob.SearchFlag
import com.ss.android.ugc.aweme.discover.model.SearchMixUserData
import com.ss.android.ugc.aweme.feed.adapter.StaggeredGridTimelineV2ViewHolder
import com.ss.android.ugc.aweme.profile.ui.WrapStaggeredGridLayoutManager
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * 同城搜索适配器
 */
class NearbySearchMixFeedAdapter(searchMixFeedViewHolder: SearchMixFeedViewHolder,
                                 fragment: SearchMixFeedFragment,
                                 recyclerView: RecyclerView,
                                 param: SearchParams,
                                 awemeClickListener: AwemeClickListener,
                                 loadMoreFunction: SearchConfig ) :
        SearchMixFeedAdapter(searchMixFeedViewHolder,
                fragment,
                recyclerView,
                param,
                awemeClickListener,
                loadMoreFunction) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Kotlin runs init blocks in source order after the superclass constructor, so SearchFlag
        // is disabled before the layout setup below.
        SearchFlag.setEnabled(false)
    }

    init {
        // The whole layout setup is skipped when the PatchProxy redirect reports the call as
        // supported.
        if (!PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 86670).isSupported) {
            recyclerView?.let {
                // Two columns, vertical orientation.
                val layoutManager = WrapStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // With GAP_HANDLING_NONE the manager does not move items between columns to close
                // gaps, so cards keep their column while scrolling.
                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                it.layoutManager = layoutManager
                // 8 dp is converted to pixels at the device density (16 px at density 2.0) and
                // used for both spacing arguments. The third argument is 2 dp.
                val space = UnitUtils.dp2px(8.0).toInt()
                it.addItemDecoration(SearchStaggeredGridItemDecoration(space, space, UnitUtils.dp2px(2.0).toInt()))
            }
        }
    }

    override fun createFeedFilter(): MixFeedFilter {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86671)
        return if (result.isSupported) {
            result.result as MixFeedFilter
        } else {
            // A new filter is made on each call, so titleAdded is never shared between filters.
            NearbyMixFeedFilter()
        }
    }


    override fun onCreateUserViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent), this, changeQuickRedirect, false, 86673)
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else {
            SearchMixUserViewHolder.create(parent, true)
        }
    }

    override fun onCreateTimelineViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent), this, changeQuickRedirect, false, 86669)
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else {
            // Video cards inflate poi_street_video_item without attaching it to parent and receive
            // the homepage_fresh_search string and the adapter's awemeClickListener.
            StaggeredGridTimelineV2ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poi_street_video_item, parent, false), "homepage_fresh_search", awemeClickListener)
        }
    }

    override fun getBasicItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 86674)
        return if (result.isSupported) {
            result.result as Int
        } else {
            val viewType = super.getBasicItemViewType(position)
            // Only positions the base adapter leaves at -1 or at 65465 are remapped. Title rows (feed type
            // 65465) become view type 85, and any other unknown type stays -1.
            if (viewType == -1 || viewType == 65465) {
                // mItems is indexed directly, so position must lie within the adapter's item list.
                val item = mItems[position]
                // 标题项
                if (item.feedType == 65465) {
                    85
                } else {
                    viewType
                }
            } else {
                viewType
            }
        }
    }

    override fun onBindBasicViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, position), this, changeQuickRedirect, false, 86668).isSupported) {
            return
        }

        val item = mItems[position]
        // Calls the overridden getBasicItemViewType, so title rows arrive here as 85, the type
        // that onCreateBasicViewHolder built a SearchCustomViewHolder for.
        val viewType = getBasicItemViewType(position)
        when (viewType) {
            // The cast holds because type 85 holders come from SearchCustomViewHolder.create. The
            // title text is read from customContent.
            85 -> {
                (viewHolder as SearchCustomViewHolder).bind(item.customContent)
            }
            // 65458 is the user row, the type that onViewAttachedToWindow makes full span.
            65458 -> {
                // A holder of any other class for this type is left unbound and is not passed to
                // the base adapter.
                if (viewHolder is SearchMixUserViewHolder) {
                    // The row data combines the item's user list, top-user flag and ad data, and
                    // is bound with the adapter's searchParam and the item's viewMore.
                    val searchMixUserData = SearchMixUserData().setUsers(item.userList)
                            .setHasTopUser(item.hasTopUser)
                    searchMixUserData.setAd(item.getAdData())
                    viewHolder.bind(searchMixUserData, searchParam, item.viewMore)
                }
            }
            65280 -> {
                if (viewHolder is StaggeredGridTimelineV2ViewHolder) {
                    val aweme = item?.aweme
                    viewHolder.bind(aweme, position, true)
                }
            }
            else -> {
                // Every other type, including -1, is bound by the base adapter.
                super.onBindBasicViewHolder(viewHolder, position)
            }
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 86672)
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else {
            when (viewType) {
                85 -> {
                    // Only type 85 is created here; every other view type is left to the base
                    // adapter.
                    SearchCustomViewHolder.create(parent, true)
                }
                else -> {
                    super.onCreateBasicViewHolder(parent, viewType)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, changeQuickRedirect, false, 86675).isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)

        // Title rows (85) and user rows (65458) take the full width, while video cards keep a
        // single column.
        val fullSpan = holder.itemViewType == 85
                || holder.itemViewType == 65458
        if (fullSpan) {
            val layoutParams = holder.itemView.layoutParams
            // The type check makes this a no-op when the params come from another layout manager.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * Keeps per-pass state in titleAdded. beforeFilter and afterFilter both reset it, so at most
     * one title row is added between resets.
     */
    class NearbyMixFeedFilter: MixFeedFilter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * 是否添加了“视频”title
         */
        private var titleAdded = false

        override fun beforeFilter() {
            titleAdded = false
        }

        override fun acceptItem(feed: SearchMixFeed, position: Int, list: MutableList<SearchMixFeed>): Boolean {
            val result = PatchProxy.proxy(arrayOf(feed, position, list), this, changeQuickRedirect, false, 86667)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Returns true to keep a feed. A video whose aweme is null passes both source checks
            // and is kept.
            return when (feed.feedType) {
                // 视频：过滤特定来源，并在首个视频前插入标题
                65280 -> feed.aweme?.isAwemeFromXiGua() != true
                        && feed.aweme?.isAwemeFromDongCheDi() != true && let {
                    // Example: if videos sit at positions 0, 1 and 2, position 0 sets titleAdded
                    // without adding a title, and 1 and 2 add none. If the first accepted video is
                    // at position 3, exactly one title row is added.
                    if (!titleAdded) {
                        titleAdded = true
                        if (position != 0) {
                            // The redirect may supply the title item. Otherwise a SearchMixFeed
                            // with feed type 65465 and text 视频 is built, which
                            // getBasicItemViewType maps to view type 85.
                            val titleResult = PatchProxy.proxy(arrayOf<Any>("视频"), null, SearchMixFeed.patchRedirect, true, 86102)
                            val title = if (titleResult.isSupported) {
                                titleResult.result as SearchMixFeed
                            } else {
                                SearchMixFeed().also {
                                    it.customContent = "视频"
                                    it.feedType = 65465
                                }
                            }
                            // MutableList.add appends the title at the end of list rather than
                            // inserting it at position.
                            list.add(title)
                        }
                    }
                    true
                }
                // 直接保留的类型
                65458, 65465 -> true
                else -> false
            }
        }

        override fun afterFilter() {
            titleAdded = false
        }
    }
}
