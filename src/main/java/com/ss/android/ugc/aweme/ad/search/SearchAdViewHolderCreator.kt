package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import com.ss.android.ugc.aweme.ad.search.views.SearchAdView
import com.ss.android.ugc.aweme.commercialize.search.SearchAdViewHolderParams
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

class SearchAdViewHolderCreator: DefaultAdViewFactory() {
    override fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*>? {
        if (viewHolderParams is SearchAdViewHolderParams) {
            // Wraps the ad view passed in the params. Nothing is inflated here.
            return SearchAdView.ViewHolder(
                adView = viewHolderParams.adView
            )
        }
        // Any other params type goes to the default factory.
        return super.createViewHolder(context, viewHolderParams)
    }
}
