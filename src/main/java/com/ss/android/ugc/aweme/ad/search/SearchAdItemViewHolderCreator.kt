package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

class SearchAdItemViewHolderCreator: DefaultAdViewFactory() {
    override fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*>? {
        if (viewHolderParams is SearchAdItemViewParams) {
            // Each holder inflates its own item layout inside parentView, without attaching it.
            return SearchAdItemViewHolder(
                SearchAdItemViewHolder.getView(parentView = viewHolderParams.parentView),
                lifecycleOwner = viewHolderParams.lifecycleOwner
            )
        }
        // Any other params type goes to the default factory.
        return super.createViewHolder(context, viewHolderParams)
    }
}
