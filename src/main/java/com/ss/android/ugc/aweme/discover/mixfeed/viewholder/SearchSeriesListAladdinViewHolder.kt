/*
 * Shows a search card with a series name and a horizontal row of movie sources, and logs taps and
 * impressions on those sources. bindSearchCard copies the token type, result id and rank from the
 * card into fields and gives the series' sources to SeriesCardListAdapter. The adapter calls back
 * onItemClick and onItemShow through MovieItemListener, and both read those fields into event
 * params. bindSearchCard must therefore run before any callback, or the events carry the empty
 * defaults.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.SearchIdMap
import com.ss.android.ugc.aweme.discover.model.MovieSource
import com.ss.android.ugc.aweme.router.AnalyticsSender

/**
 * ViewHolder of item displaying series
 */
class SearchSeriesListAladdinViewHolder : AbsSearchViewHolder, MovieItemListener {
    /**
     * Created once in the constructor and reused for every bind, with this holder as its listener,
     * so rebinding only swaps the adapter's movies.
     */
    lateinit var adapter: SeriesCardListAdapter
    var movieSources: List<MovieSource>? = null
    var tokenType = ""
    var rank = 0
    var searchResultId = ""

    constructor(itemView: View) : super(itemView) {
        adapter = SeriesCardListAdapter(itemView.context, this)
        itemView.findViewById<RecyclerView>(R.id.series_list).adapter = adapter
        // Horizontal and not reversed, so index 0 is the leftmost card and matches the position
        // passed to the callbacks.
        itemView.findViewById<RecyclerView>(R.id.series_list).layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private fun bindSeries(list: List<MovieSource>) {
        // Each method first asks PatchProxy with patchRedirect and its own key, and skips its body
        // when the call is reported as supported.
        if (PatchProxy.proxy(arrayOf<Any>(list), this, patchRedirect, false, 87538).isSupported) {
            return
        }
        adapter.updateMovies(list)
    }

    override fun onItemClick(position: Int, view: View, movieSource: MovieSource) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, view, movieSource), this, patchRedirect, false, 87543).isSupported) {
            return
        }
        val schema = movieSource.schema
        // Opening the schema is skipped when patched or when there is no schema
        if (!PatchProxy.proxy(arrayOf<Any?>(schema), this, patchRedirect, false, 87540).isSupported
                && !TextUtils.isEmpty(schema)) {
            // The click event below is sent whether or not a schema was opened.
            AnalyticsSender.getInstance().open(schema, hashMapOf("enter_from" to "general_search"))
        }
        // If getClickEventParams returns null, apply is skipped and null goes to sendClickEvent.
        val params = getClickEventParams()?.apply {
            put("list_result_type", "series")
            put("list_result_type", "series")
            put("aladdin_button_type", "click_series")
            put("token_type", tokenType)
            put("aladdin_words", movieSource.title ?: "")
            put("list_item_id", movieSource.cid ?: "")
            put("rank", rank.toString())
            put("search_result_id", searchResultId)
            put("aladdin_rank", position.toString())
            // Looks up the cid stored for this searchResultId, falling back to an empty string
            // when none is mapped.
            put("cid", SearchIdMap.getCidMap().get(searchResultId) ?: "")
        }
        sendClickEvent(params)
    }

    override fun onItemShow(position: Int, movieSource: MovieSource) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, movieSource), this, patchRedirect, false, 87545).isSupported) {
            return
        }
        // Uses the same keys as the click event except aladdin_button_type.
        val params = getShowEventParams()?.apply {
            put("list_result_type", "series")
            put("list_result_type", "series")
            put("token_type", tokenType)
            put("aladdin_words", movieSource.title ?: "")
            put("list_item_id", movieSource.cid ?: "")
            put("rank", rank.toString())
            put("search_result_id", searchResultId)
            put("aladdin_rank", position.toString())
            put("cid", SearchIdMap.getCidMap().get(searchResultId) ?: "")
        }
        sendShowEvent(params)
    }

    fun bindSearchCard(searchCardInfo: SearchCardInfo) {
        if (PatchProxy.proxy(arrayOf<SearchCardInfo>(searchCardInfo), this, SearchSeriesListAladdinViewHolder.patchRedirect, false, 87539).isSupported) {
            return
        }
        tokenType = getTokenType(searchCardInfo.token)
        searchResultId = searchCardInfo.searchResultId ?: ""
        rank = searchCardInfo.rank
        // A missing entertainmentData or series info sets the name to null and clears the text.
        itemView.findViewById<DmtTextView>(R.id.series_name).text = searchCardInfo.entertainmentData?.syncSeriesInfo()?.name

        // With no movie sources, bindSeries is skipped, so a recycled holder keeps its earlier
        // list and movieSources value.
        searchCardInfo.entertainmentData?.syncSeriesInfo()?.movieSources?.let {
            bindSeries(it)
            movieSources = it
        }
    }

    companion object {
        /**
         * Exposed as a static field so PatchProxy can read it from the class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
