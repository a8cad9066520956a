package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

/** Makes the ad row that a search ad container (type 10) holds: the download bar of a video ad card. */
class SearchAdDownloadItemViewCreator : DefaultAdViewFactory() {
    override fun createView(context: Context?, viewParams: AdParams): AdView? {
        if (viewParams is SearchAdContainerHolder) {
            return SearchAdItemView(viewParams.container.context)
        }
        return super.createView(context, viewParams)
    }
}
