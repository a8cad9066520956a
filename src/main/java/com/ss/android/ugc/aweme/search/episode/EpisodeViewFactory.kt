/*
 * Contract for building the three RecyclerView parts that show an episode list: an adapter bound
 * to the list and to a click function taking an index and an episode, a layout manager and an item
 * decoration. The grid, series and simple factories each supply a matching set, so callers can
 * swap the layout without changing how they wire the list.
 */
package com.ss.android.ugc.aweme.search.episode

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.model.EpisodeData

interface EpisodeViewFactory {

    fun createAdapter(context: Context, list: List<EpisodeData>, function: (Int, EpisodeData) -> Unit): RecyclerView.Adapter<*>

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager

    fun createItemDecoration(context: Context): RecyclerView.ItemDecoration

    enum class EpisodeCategory {
        Tv, Movie, Other;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect?=null
        }
    }
}
