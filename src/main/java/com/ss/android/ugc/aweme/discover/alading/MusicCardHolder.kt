/*
 * Shows a search card's music list in a list adapter and routes taps to the profile of the card's
 * user. bindCard must run before getTitle or openProfile, because those read the private card
 * field it sets. It first passes the list, or an empty list when it is null, to the base holder's
 * bindData, then updates and refreshes the adapter.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.text.TextUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.mixfeed.helper.CardTypeUtils
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class MusicCardHolder(viewHolder: SearchAladingCardViewHolder) :
    AladingCardHolder(viewHolder), AladingCard {

    private val adapter: MusicCardListAdapter = MusicCardListAdapter(viewHolder.itemView.context, this)
    private var card: SearchUser? = null

    override fun bindCard(card: SearchUser, adData: AdData?, itemMobParam: SearchParamBuilder) {
        this.card = card
        super.bindData(card.musicCards ?: listOf(), adapter, itemMobParam)
        // The adapter gets the nullable music list as is, while bindData above got a non-null
        // fallback.
        adapter.items = card.musicCards
        adapter.notifyDataSetChanged()
        adapter.searchUser = card
    }

    override fun isCardTypeMatched(searchUser: SearchUser): Boolean {
        // Matches only cards whose cardType() is 2.
        if (searchUser.cardType() == 2) {
            return true
        }
        return false
    }

    override fun getTitle(): CharSequence {
        // Empty when hasMixStructs reports mix structures for the stored card, else a fixed title
        // string.
        return if (CardTypeUtils.hasMixStructs(card)) "" else "\u53d1\u5e03\u4f5c\u54c1"
    }

    override fun openProfile() {
        // card!! throws before the first bindCard. Nothing opens without a user and a non-empty
        // uid.
        if (card!!.user != null
            && !TextUtils.isEmpty(card!!.user!!.uid)
        ) {
            SmartRouter.buildRoute(viewHolder.itemView.context, "//user/profile")
                .withParam("uid", card!!.user!!.uid)
                .withParam("sec_user_id", card!!.user!!.secUid)
                .withParam("enter_from", "general_search")
                .withParam("profile_enterprise_type", card!!.user!!.commerceUserLevel)
                .withParam("enter_from_request_id", card!!.user!!.requestId)
                .withParam(
                    "extra_previous_page_position",
                    "main_head"
                )
                .open()
        }
    }
}
