/*
 * Supplies parts that show nothing: an adapter reporting zero items, a plain LinearLayoutManager
 * and a decoration with no overrides. The list and click function passed to createAdapter are
 * ignored, so the recycler renders empty whatever data it is given.
 */
package com.ss.android.ugc.aweme.search.episode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.model.EpisodeData

class SimpleEpisodeFactory : EpisodeViewFactory {

    override fun createAdapter(
        context: Context,
        list: List<EpisodeData>,
        function: (Int, EpisodeData) -> Unit
    ): RecyclerView.Adapter<*> {

        // Placeholder adapter that shows no items
        return object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Holders wrap a bare View. With a count of 0, RecyclerView has no position to
                // bind one to.
                return object : RecyclerView.ViewHolder(View(context)) {}
            }

            override fun getItemCount(): Int = 0

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            }
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
        // Overriding nothing keeps the base behaviour, which adds no offsets and draws nothing.
        return object : RecyclerView.ItemDecoration() {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
