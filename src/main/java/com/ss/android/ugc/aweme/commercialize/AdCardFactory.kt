package com.ss.android.ugc.aweme.commercialize

import com.ss.android.ugc.aweme.commercialize.views.cards.AdHalfWebPageController
import com.ss.android.ugc.aweme.feed.model.CardStruct

/** The new card version's half web page cards (AdServiceLocator hands it out): their builder, and which cards it renders as pages. */
open class AdCardFactory {
    /** A builder of a half web page card, as AdHalfWebPageController.Builder. */
    open fun params(): AdHalfWebPageController.Builder = AdHalfWebPageController.Builder()

    /** A dynamic-style card (style 2) that carries its own page. */
    open fun isDynamicCard(cardStruct: CardStruct?): Boolean =
        cardStruct?.cardStyle == 2 && !cardStruct.cardUrl.isNullOrEmpty()
}
