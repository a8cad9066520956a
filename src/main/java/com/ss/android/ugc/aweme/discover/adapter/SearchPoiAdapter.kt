/*
 * Shows each place as its name over its address in a text row and opens the place page with poi_id
 * when tapped. Each bind also reports its position and the basic item count to the load-more
 * helper.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.model.SearchPoi
import com.ss.android.ugc.aweme.search.common.SearchConfig
import com.ss.android.ugc.aweme.search.model.SearchParams

/** The place tab's rows: a place's name and address; a tap opens the place's page. */
class SearchPoiAdapter(searchParams: SearchParams?, keyword: String?, config: SearchConfig) :
    SearchBaseAdapter<SearchPoi>(searchParams, keyword, config) {

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TextRowHolder(parent)

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val poi = mItems[position].poi
        (holder.itemView as TextView).text = (poi?.poiName ?: "") + "\n" + (poi?.address ?: "")
        // The listener captures poi at bind time. A place without an id still opens the page, with
        // an empty poi_id.
        holder.itemView.setOnClickListener { view ->
            SmartRouter.buildRoute(view.context, "aweme://poi/detail").withParam("poi_id", poi?.poiId ?: "").open()
        }
        loadMoreHelper.onItemBound(position, basicItemCount)
    }

}
