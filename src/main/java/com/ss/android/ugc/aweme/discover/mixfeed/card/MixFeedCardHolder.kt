/*
 * Lays out up to three optional search cards inside one result item: a hot spot card, an alading
 * card picked by card type, and a related collection card. Each card sits behind a ViewStub that
 * is inflated with PerformanceLayoutInflater the first time it is needed, and its presenter is
 * created once and reused for later binds. bind stores the user, ad data and params in fields that
 * the three private bind steps then read, so those fields must be set before the steps run.
 * Alading card holders are cached per card type, so switching types reuses holders built earlier.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.card

import android.util.SparseArray
import android.view.View
import android.view.ViewStub
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.card.AladingCard
import com.ss.android.ugc.aweme.commercialize.model.AdData
import com.ss.android.ugc.aweme.discover.alading.HotSpotCardPresenter
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.SearchRelatedCollectionCardViewHolder
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.search.AladingCardFactory
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.search.performance.PerformanceLayoutInflater

class MixFeedCardHolder(private val itemView: View) {
    /**
     * The layout may supply this stub, the inflated container, or both; bindAladingCard fails when
     * both are missing.
     */
    private var cardStub: ViewStub? = itemView.findViewById(R.id.card_view)
    private val relatedCollectionStub: ViewStub = itemView.findViewById(R.id.search_related_collection_card)
    private val hotSpotStub: ViewStub = itemView.findViewById(R.id.hot_spot_stub)

    private var hotSpotView: View? = null
    private var hotSpotHolder: AladingCard? = null

    private var relatedCollectionView: View? = null
    private var relatedCollectionHolder: AladingCard? = null

    private var cardContainer: View? = itemView.findViewById(R.id.card_container)
    private var aladingHolder: SearchAladingCardViewHolder? = null
    private var currentCardHolder: AladingCard? = null
    /**
     * Keyed by cardType, holding one holder per type.
     */
    private val cardCacheHolder = SparseArray<AladingCard>()

    private var searchUserToBind: SearchUser? = null
    private var commerceInfo: AdData? = null
    private var itemMobParam: SearchParamBuilder = SearchParamBuilder.newInstance()

    fun hideCards() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86271).isSupported) {
            return
        }
        // Views that were never inflated are still null here and are passed as they are.
        ViewUtils.setVisible(false, cardContainer, relatedCollectionView, hotSpotView)
    }

    fun bind(searchUser: SearchUser?, commerceInfo: AdData?, itemMobParam: SearchParamBuilder) {
        // A null user returns early, so the views keep whatever the previous bind showed.
        if (PatchProxy.proxy(arrayOf(searchUser, commerceInfo, itemMobParam), this, changeQuickRedirect, false, 86274).isSupported || searchUser == null) {
            return
        }
        // With cardType 0 nothing is stored and no view is hidden, so earlier cards stay as they
        // were.
        if (searchUser.cardType() != 0) {
            searchUserToBind = searchUser
            this.commerceInfo = commerceInfo
            this.itemMobParam = itemMobParam
            bindHotSpot()
            bindAladingCard()
            bindRelatedCollection()
        }
    }

    private fun bindHotSpot() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86276).isSupported) {
            return
        }
        val spot = searchUserToBind?.hotSpot
        if (spot == null) {
            // Only hides a view that was already inflated; a missing hot spot never triggers
            // inflation.
            hotSpotView?.visibility = View.GONE
            return
        }
        if (this.hotSpotView == null) {
            // The hot spot card reuses the same layout resource as the alading card stub.
            hotSpotStub.setLayoutResource(R.layout.layout_search_card)
            val performLayoutInflater = PerformanceLayoutInflater(itemView.context)
            hotSpotStub.setLayoutInflater(performLayoutInflater)
            this.hotSpotView = hotSpotStub.inflate()
        }
        val view = this.hotSpotView
        if (view != null) {
            if (hotSpotHolder == null) {
                // The presenter is made for the first inflated view and kept, so later calls only
                // rebind data.
                hotSpotHolder = HotSpotCardPresenter.create(view)
            }
            view.visibility = View.VISIBLE
            hotSpotHolder?.bind(searchUserToBind, commerceInfo, itemMobParam)
        }
    }

    private fun bindAladingCard() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86272).isSupported) {
            return
        }
        if (searchUserToBind?.cardType() == 0) {
            UIUtils.setViewVisibility(cardContainer, View.GONE)
            return
        } else if (this.cardStub == null && this.cardContainer == null) {
            // Without a stub or a container there is no view to host the card, so this is treated
            // as a layout error.
            throw RuntimeException("CardViewStub and CardContainer must have one")
        }
        // A layout that already contains the container skips stub inflation entirely.
        if (cardContainer == null) {
            cardStub?.let {
                it.setLayoutResource(R.layout.layout_search_card)
                val performLayoutInflater = PerformanceLayoutInflater(itemView.context)
                it.setLayoutInflater(performLayoutInflater)
                cardContainer = it.inflate()
            }
        }
        if (aladingHolder == null) {
            val container = cardContainer
            if (container != null) {
                aladingHolder = SearchAladingCardViewHolder(container)
            }
        }
        // When chooseCardHolder returns null, the container's visibility is left unchanged.
        val userToBind = this.searchUserToBind ?: return
        val chooseCardHolder = chooseCardHolder(userToBind)
        if (chooseCardHolder != null) {
            UIUtils.setViewVisibility(cardContainer, View.VISIBLE)
            chooseCardHolder.bind(userToBind, commerceInfo, itemMobParam)
        }
    }

    private fun bindRelatedCollection() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86273).isSupported) {
            return
        }
        // A null user also makes this check true, so the code below always has a non-null user.
        if (searchUserToBind?.mixStructList.isNullOrEmpty()) {
            UIUtils.setViewVisibility(relatedCollectionView, View.GONE)
            return
        }
        if (this.relatedCollectionView == null) {
            relatedCollectionStub.setLayoutResource(R.layout.layout_related_collection_card)
            val performLayoutInflater = PerformanceLayoutInflater(itemView.context)
            relatedCollectionStub.setLayoutInflater(performLayoutInflater)
            this.relatedCollectionView = relatedCollectionStub.inflate()
        }
        val view = relatedCollectionView
        if (view != null) {
            if (relatedCollectionHolder == null) {
                // The holder is created with the first user that reaches here and is then reused,
                // being rebound below on every call.
                relatedCollectionHolder = SearchRelatedCollectionCardViewHolder.create(view, searchUserToBind!!)
            }
            view.visibility = View.VISIBLE
            relatedCollectionHolder?.bind(searchUserToBind, commerceInfo, itemMobParam)
        }
    }

    // Reuses the current or a cached holder for the card type while it still accepts the user.
    private fun chooseCardHolder(searchUser: SearchUser): AladingCard? {
        val result = PatchProxy.proxy(arrayOf(searchUser), this, changeQuickRedirect, false, 86275)
        if (result.isSupported) {
            return result.result as AladingCard?
        }
        val curCard = currentCardHolder
        // Fast path: a holder that still accepts the user is kept even if the user's card type has
        // changed.
        if (curCard != null && curCard.canBind(searchUser)) {
            return currentCardHolder
        }
        val cardType = searchUser.cardType()
        // This overwrites the current holder with the cached entry for the type, which may be
        // null. For example, a type 3 user whose current holder rejects it gets the slot 3 entry.
        currentCardHolder = cardCacheHolder.get(cardType)
        val holder = this.currentCardHolder
        if (holder != null && holder.canBind(searchUser)) {
            return this.currentCardHolder
        }
        // On a cache miss or a rejection, a new holder is built and replaces the cached entry for
        // that type.
        currentCardHolder = AladingCardFactory.createAladingCardHolder(aladingHolder, searchUser)
        cardCacheHolder.put(cardType, currentCardHolder)
        return currentCardHolder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
