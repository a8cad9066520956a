/*
 * Binds a search card's effect list into a list adapter and lets the card open its owner's
 * profile. bindCard stores the card, feeds the effect list to the base holder's bindData, then
 * gives it to the adapter, refreshes the adapter and hands it the card. getTitle and openProfile
 * read the stored card, so bindCard must run first.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.text.TextUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.mixfeed.helper.CardTypeUtils
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class EffectCardHolder(viewHolder: SearchAladingCardViewHolder) :
    AladingCardHolder(viewHolder), AladingCard {

    private val adapter: EffectCardListAdapter =
        EffectCardListAdapter(viewHolder.itemView.context, this)
    var card: SearchUser? = null

    override fun bindCard(card: SearchUser, adData: AdData?, itemMobParam: SearchParamBuilder) {
        this.card = card
        // A null effect list becomes an empty list for bindData, but the adapter on the next line
        // gets the raw value, which may be null.
        super.bindData(card.effectCards ?: listOf(), adapter, itemMobParam)
        adapter.items = card.effectCards
        adapter.notifyDataSetChanged()
        adapter.searchUser = card
    }

    override fun isCardTypeMatched(searchUser: SearchUser): Boolean {
        // Only card type 3 is handled by this holder.
        if (searchUser.cardType() == 3) {
            return true
        }
        return false
    }

    override fun getTitle(): CharSequence {
        // The title is empty when CardTypeUtils.hasMixStructs reports mix structures for the card;
        // otherwise it is a fixed string.
        return if (CardTypeUtils.hasMixStructs(card)) "" else "\u53d1\u5e03\u4f5c\u54c1"
    }

    override fun openProfile() {
        // card!! throws if this runs before bindCard. The route opens only when the card has a
        // user with a non-empty uid.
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
