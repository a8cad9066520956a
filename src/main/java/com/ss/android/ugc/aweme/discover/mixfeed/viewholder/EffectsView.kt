package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mob.SearchMobParam
import com.ss.android.ugc.aweme.discover.ui.SearchTabController
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/** What an effects card binds: its card, the search, and the params that its events report. */
interface EffectsHolder {
    fun bind(cardInfo: SearchCardInfo, builder: SearchParamBuilder, params: SearchMobParam)
}

/**
 * The effects card's content in its wrapper: the creators, one row per effect, and the "more"
 * button that opens the full list.
 */
class EffectsView(itemView: View, private val wrapper: ViewGroup, moreListener: SearchTabController.ItemMoreListener) : EffectsHolder {
    private val users: TextView = itemView.findViewById(R.id.effects_users)

    init {
        itemView.findViewById<View>(R.id.effects_more).setOnClickListener { moreListener.onMoreClick() }
    }

    override fun bind(cardInfo: SearchCardInfo, builder: SearchParamBuilder, params: SearchMobParam) {
        val card = cardInfo.subCard
        users.text = card?.userList.orEmpty().mapNotNull { it.user?.nickname }.joinToString(", ")
        val items = card?.itemList.orEmpty()
        params.count = items.size.toString()
        wrapper.removeAllViews()
        items.forEach { item ->
            wrapper.addView(TextView(wrapper.context).apply {
                text = item.name()
                setPadding(0, 12, 0, 12)
                setTextColor(0xFF161823.toInt())
            })
        }
    }
}
