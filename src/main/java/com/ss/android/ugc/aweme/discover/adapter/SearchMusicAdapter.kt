/*
 * Lists songs and cluster rows as plain text rows. setData resets the load-more helper and passes
 * the list through the cluster expander before the base adapter stores it. Each bind picks the
 * cluster or song form and reports its position and the basic item count to that helper.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.model.SearchMusic
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams

/**
 * The music tab's rows: a song (name and author; a tap opens its music page), and under a song
 * card's first song the rest of the card's songs.
 */
class SearchMusicAdapter(searchParams: SearchParams?, keyword: String?, config: SearchConfig) :
    SearchBaseAdapter<SearchMusic>(searchParams, keyword, config) {
    private val clusterExpander = SearchMusicClusterExpander()

    override fun setData(list: List<SearchMusic>?) {
        loadMoreHelper.reset()
        // Positions in mItems refer to the filtered list, not the raw answer.
        super.setData(clusterExpander.filterClusters(list))
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TextRowHolder(parent)

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mItems[position]
        val row = holder.itemView as TextView
        if (clusterExpander.isCluster(item)) {
            // A cluster row shows one track per line. Its click is cleared so that a recycled song
            // row does not keep opening its old song.
            row.text = (item as SearchMusicCluster).clusterList.joinToString("\n") { songText(it) }
            row.setOnClickListener(null)
        } else {
            row.text = songText(item.music)
            row.setOnClickListener { view ->
                SmartRouter.buildRoute(view.context, "aweme://music/detail/" + item.music?.id).withParam("enter_from", "search_result").open()
            }
        }
        loadMoreHelper.onItemBound(position, basicItemCount)
    }

    /**
     * A missing name or author becomes empty, so a null music shows " - ".
     */
    private fun songText(music: Music?): String = (music?.musicName ?: "") + " - " + (music?.authorName ?: "")

}
