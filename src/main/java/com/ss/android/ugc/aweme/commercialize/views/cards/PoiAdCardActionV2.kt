/*
 * This ad card action only sets its own cardLayoutRes, and the assignment runs after the
 * AbsAdCardActionV2 constructor has finished.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards

import android.content.Context
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

class PoiAdCardActionV2(context: Context?, aweme: Aweme?, adHalfWebPage: AdCardView) :
    AbsAdCardActionV2(context, aweme, adHalfWebPage) {

    init {
        // compiled resource id of the POI card
        cardLayoutRes = R.drawable.ad_card_bg
    }
}
