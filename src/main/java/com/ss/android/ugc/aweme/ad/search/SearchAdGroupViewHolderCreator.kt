package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder

class SearchAdGroupViewHolderCreator: DefaultAdViewFactory() {
    override fun createViewHolder(context: Context, viewHolderParams: AdParams): IAdViewHolder<*>? {
        if (viewHolderParams is LifecycleSearchAdContainerHolder) {
            // Each holder inflates its own group container inside parentView, without attaching
            // it.
            return SearchAdGroupViewHolder(
                SearchAdGroupViewHolder.getView(parentView = viewHolderParams.parentView),
                lifecycleOwner = viewHolderParams.lifecycleOwner
            )
        }
        // Any other params type goes to the default factory.
        return super.createViewHolder(context, viewHolderParams)
    }
}
