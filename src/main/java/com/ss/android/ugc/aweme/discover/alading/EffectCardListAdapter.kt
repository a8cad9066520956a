/*
 * Lists an artist card's effects from items. Each row shows the name and a formatted use count. A
 * tap logs search_result_click and opens the effect's sticker page. The click fields are a copy of
 * the card's shared EventParams plus this row's own fields, and the card's user uid taken from
 * searchUser at tap time.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mixfeed.tracking.EventParams
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.search.Props
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

/**
 * The effects of an artist card: name and uses; a tap opens the effect's page and logs the click
 * with the card's params.
 */
class EffectCardListAdapter(val context: Context, private val mobParams: EventParams) : RecyclerView.Adapter<EffectCardListAdapter.ViewHolder>() {
    /**
     * While this is null, getItemCount returns 0, so no row is bound until a list has been set.
     */
    var items: List<Props>? = null
    var searchUser: SearchUser? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.effect_card_name)
        val useCount: TextView = itemView.findViewById(R.id.effect_card_use_count)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflaterProvider.inflate(parent, R.layout.item_alading_effect))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val props = items!![position]
        holder.name.text = props.name
        // useCount is widened to Long for NumberFormatter.
        holder.useCount.text = NumberFormatter.format(props.useCount.toLong())
        holder.itemView.setOnClickListener {
            // Copies the card's params, or starts from an empty map when they are null, so the
            // fields added per click never go into the card's shared map.
            val params = HashMap(mobParams.params ?: emptyMap())
            params["token_type"] = "artist"
            params["list_result_type"] = "prop"
            // This is the position captured when the row was bound, not read again at tap time.
            params["aladdin_rank"] = position.toString()
            params["list_item_id"] = props.id ?: ""
            params["search_result_id"] = searchUser?.user?.uid ?: ""
            EventLogger.logEvent("search_result_click", params)
            SmartRouter.buildRoute(context, "aweme://stickers/detail/" + props.id).open()
        }
    }
}
