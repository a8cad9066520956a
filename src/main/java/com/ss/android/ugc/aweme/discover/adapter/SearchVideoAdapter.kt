/*
 * Shows each video as its description, a newline, then "@" and the author's nickname. A tap opens
 * the video's detail page by aid, and each bind reports its position and the basic item count to
 * the load-more helper.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams

/** The video tab's rows: a video's text and author; a tap opens the video's page. */
class SearchVideoAdapter(searchParams: SearchParams?, keyword: String?, config: SearchConfig) :
    SearchBaseAdapter<Aweme>(searchParams, keyword, config) {

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TextRowHolder(parent)

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aweme = mItems[position]
        val row = holder.itemView as TextView
        // A missing author or nickname leaves a bare "@" on the second line.
        row.text = aweme.desc + "\n@" + (aweme.author?.nickname ?: "")
        // The route carries enter_from=search_result, the same value the music and user rows pass.
        row.setOnClickListener { view ->
            SmartRouter.buildRoute(view.context, "aweme://aweme/detail/" + aweme.aid).withParam("enter_from", "search_result").open()
        }
        loadMoreHelper.onItemBound(position, basicItemCount)
    }

}
