/*
 * Binds a list of MovieSource entries to RecyclerView rows, one SeriesCardViewHolder per entry,
 * and reports each shown row and each tap to a MovieItemListener. Data enters only through
 * updateMovies, which swaps the whole list and rebinds all rows. Taps pass a network check before
 * the listener hears of them. Each method first asks PatchProxy and returns its result when a
 * redirect is supported.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.e.c
import com.bytedance.lighten.options.q
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.discover.model.MovieSource

class SeriesCardListAdapter constructor(private val context: Context, private val listener: MovieItemListener) : RecyclerView.Adapter<SeriesCardViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until updateMovies is called.
     */
    private var movies: List<MovieSource> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesCardViewHolder {

        var result: SeriesCardViewHolder
        var patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(
                parent,
                Integer.valueOf(viewType)
        ), this, changeQuickRedirect, false, 87691)
        result = if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as SeriesCardViewHolder
        } else {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the layout params are resolved against it.
            var view = LayoutInflater.from(context).inflate(R.layout.item_search_series_card_list, parent, false)
            SeriesCardViewHolder(view)
        }
        return result
    }

    override fun onBindViewHolder(holder: SeriesCardViewHolder, position: Int) {

        if (PatchProxy.proxy(arrayOf<Any>(
                        holder,
                        Integer.valueOf(position)
                ), this, changeQuickRedirect, false, 87692).isSupported) {
            return
        }
        val movie = movies.get(position)
        holder.name.setText(movie.getTitle())
        q
                .a(ImageModelUtils.fromUrlModel(movie.getCover()))
                .a(holder.cover)
                .b()
        // A new listener per bind captures this position and movie, which stays correct because
        // updateMovies rebinds every row.
        holder.root.setOnClickListener(ItemClickListener(this, position, movie))
        // Fires on every bind, so a row scrolled back into view or rebound after an update is
        // reported again.
        listener.onItemShow(position, movie)
    }

    override fun getItemCount(): Int {
        var result: Int
        var patchRedirectResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87694)
        result = if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as Int
        } else {
            movies.size
        }
        return result
    }

    fun updateMovies(movies: List<MovieSource>) {
        if (PatchProxy.proxy(arrayOf<Any>(movies), this, changeQuickRedirect, false, 87693).isSupported) {
            return
        }
        // The given list is kept as is, not copied; changing it later without another call leaves
        // the item count out of step with the rows shown.
        this.movies = movies;
        notifyDataSetChanged();
    }

    class ItemClickListener(private val adapter: SeriesCardListAdapter, private val position: Int, private val source: MovieSource) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 87690).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // When offline, the tap shows the network_unavailable message and never reaches the
            // listener.
            if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
                c.b(adapter.context, R.string.network_unavailable).a()
                return
            }
            adapter.listener.onItemClick(position, v, source)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
