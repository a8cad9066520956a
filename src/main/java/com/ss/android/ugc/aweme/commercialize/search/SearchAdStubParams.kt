package com.ss.android.ugc.aweme.commercialize.search

import android.view.ViewStub
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams

/** Asks the ad view service for the search ad view that fills a page's stub. */
class SearchAdStubParams(@JvmField val stub: ViewStub?) : AdParams {
    override fun getAdType(): Int = AD_TYPE

    companion object {
        /** The search ad stub view's type in the ad view service's registry. */
        const val AD_TYPE = 13
    }
}
