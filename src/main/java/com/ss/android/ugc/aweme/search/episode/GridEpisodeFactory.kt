/*
 * Builds a five-column episode grid: a SearchEpisodeAdapter with no footer, a five-span
 * GridLayoutManager and a spacing decoration. The column count 5 appears in all three methods and
 * in the item-size division, so every one of these places must be changed together.
 */
package com.ss.android.ugc.aweme.search.episode

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchEpisodeAdapter
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.episode.GridSpacingItemDecoration

class GridEpisodeFactory : EpisodeViewFactory {

    override fun createAdapter(context: Context, list: List<EpisodeData>, function: (Int, EpisodeData) -> Unit): RecyclerView.Adapter<*> {

        val adapter = SearchEpisodeAdapter(context, GridEpisodeClickListener(function), false)
        adapter.showFooter = false
        adapter.setEpisodes(list)
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Item size is the screen width minus 80dp, shared across five columns. Example: with a
        // 1080px width and 80dp giving 240px, each item is (1080 - 240) / 5 = 168px.
        adapter.itemSize = (screenWidth - UIUtils.dip2Px(context, 80f)) / 5f
        return adapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 5)
    }

    override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
        // The 12dp gap is truncated to whole pixels, and its span count must match the layout
        // manager's 5.
        return GridSpacingItemDecoration(5, UIUtils.dip2Px(context, 12f).toInt(), false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
