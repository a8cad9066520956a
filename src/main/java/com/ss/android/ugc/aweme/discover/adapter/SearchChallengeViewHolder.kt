/*
 * Shows a challenge as "#name" in a text row. The click listener is set once in init and reads
 * whatever challenge bind stored last, so a recycled row follows its newest binding. A tap routes
 * to the challenge detail page with enterFrom, then sends search_result_click with the search keys
 * plus result id, tab name and rank, then calls the optional outer listener.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.discover.model.SearchChallenge
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * A row of the hashtag tab: the challenge's name; a tap opens the challenge page and logs the
 * click with the row's search parameters.
 */
class SearchChallengeViewHolder(itemView: TextView, private val clickListener: View.OnClickListener?, private val tabName: String) :
    AbsSearchViewHolder(itemView) {
    @JvmField
    var enterFrom: String = ""
    var challenge: Challenge? = null
        private set

    init {
        itemView.setOnClickListener { view ->
            val cid = challenge?.cid ?: return@setOnClickListener
            SmartRouter.buildRoute(view.context, "aweme://challenge/detail/$cid").withParam("enter_from", enterFrom).open()
            sendClickEvent(getClickEventParams()?.apply {
                put("search_result_id", cid)
                put("token_type", tabName)
                // Rank comes from the row's own params, or from defaults that are created and kept
                // on first read when the owner never set any.
                put("rank", getMobParams().rank.toString())
            })
            clickListener?.onClick(view)
        }
    }

    fun bindMobParams(params: SearchParamBuilder) = setMobParams(params)

    fun bind(item: SearchChallenge?, keyword: String?) {
        challenge = item?.challenge
        (itemView as TextView).text = "#" + (challenge?.chaName ?: "")
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, clickListener: View.OnClickListener?, tabName: String): SearchChallengeViewHolder {
            return SearchChallengeViewHolder(textRow(parent).apply { textSize = 15f }, clickListener, tabName)
        }
    }
}
