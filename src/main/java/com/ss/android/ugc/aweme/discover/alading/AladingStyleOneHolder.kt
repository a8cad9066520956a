/*
 * Binds a type-1 user card. bindCard stores the card and gives its videos to this holder's own
 * adapter. It then calls the base bindData, which attaches that adapter, hides an empty list, sets
 * the title and wires the header to openProfile. A tap on a video opens its detail page by aid,
 * and the header opens the user's profile.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.text.TextUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.mixfeed.helper.CardTypeUtils
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/**
 * The stardom card (card type 1): the user's published videos; a tap opens the video, the header
 * the user's profile.
 */
class AladingStyleOneHolder(viewHolder: SearchAladingCardViewHolder) : AladingCardHolder(viewHolder) {
    /**
     * Created once per holder. The click ignores position, view and list and routes only by the
     * video's aid.
     */
    private val adapter = AwemeCardListAdapter { _, _, aweme, _ ->
        SmartRouter.buildRoute(viewHolder.itemView.context, "aweme://aweme/detail/" + aweme.aid)
            .withParam("enter_from", "general_search")
            .open()
    }
    /**
     * The last bound card, read by getTitle and openProfile; before any bind, openProfile returns
     * without opening anything.
     */
    private var card: SearchUser? = null

    override fun bindCard(card: SearchUser, adData: AdData?, itemMobParam: SearchParamBuilder) {
        this.card = card
        // A null list becomes an empty one, which the base bindData then hides with GONE.
        val awemes = card.awemeCards ?: listOf()
        adapter.awemeList = awemes
        // The base bindData calls getTitle, which reads card, so card has to be set before this
        // call.
        super.bindData(awemes, adapter, itemMobParam)
        adapter.notifyDataSetChanged()
    }

    /**
     * canBind in the base class relies on this, so this holder takes only cards whose type is 1.
     */
    override fun isCardTypeMatched(searchUser: SearchUser): Boolean = searchUser.cardType() == 1

    /**
     * The title is empty when the card has mix structs; otherwise it is a fixed text.
     */
    override fun getTitle(): CharSequence = if (CardTypeUtils.hasMixStructs(card)) "" else "\u53d1\u5e03\u4f5c\u54c1"

    override fun openProfile() {
        val user = card?.user ?: return
        // With no uid nothing is opened; secUid is passed along as it is.
        if (TextUtils.isEmpty(user.uid)) {
            return
        }
        SmartRouter.buildRoute(viewHolder.itemView.context, "//user/profile")
            .withParam("uid", user.uid)
            .withParam("sec_user_id", user.secUid)
            .withParam("enter_from", "general_search")
            .open()
    }
}
