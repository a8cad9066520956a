/*
 * Builds a vertical single-column episode list around SearchSeriesEpisodeAdapter. The caller's
 * click function is wrapped in a SeriesEpisodeClickListener, and rows are separated by a 12dp
 * EpisodeItemDecoration.
 */
package com.ss.android.ugc.aweme.search.episode

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchSeriesEpisodeAdapter
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.EpisodeItemDecoration

class SeriesEpisodeFactory : EpisodeViewFactory {

    override fun createAdapter(
        context: Context,
        list: List<EpisodeData>,
        function: (Int, EpisodeData) -> Unit
    ): RecyclerView.Adapter<*> {

        val adapter = SearchSeriesEpisodeAdapter(
            context, SeriesEpisodeClickListener(function), false
        )
        adapter.episodes = list
        // The first episode starts out selected. For an empty list, firstOrNull gives null, so
        // nothing is selected.
        adapter.selectedEpisode = list.firstOrNull()
        // Runs after the episodes and the selection are assigned, so the load-more state is reset
        // against the final list.
        adapter.resetLoadMoreState()
        return adapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // The default orientation of LinearLayoutManager is vertical, giving one episode per row.
        return LinearLayoutManager(context)
    }

    override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
        return EpisodeItemDecoration(UIUtils.dip2Px(context, 12f).toInt())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
