package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import android.view.LayoutInflater
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

class SearchAdLabelViewCreator: DefaultAdViewFactory() {
    override fun createView(context: Context?, viewParams: AdParams): AdView? {
        // Needs a non-null context to inflate. The layout's root must be a BaseSearchAdView.
        if (viewParams is SearchAdContainerHolder && context != null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_ad_group_common, viewParams.container, false)
            return view as BaseSearchAdView
        }
        return super.createView(context, viewParams)
    }
}
