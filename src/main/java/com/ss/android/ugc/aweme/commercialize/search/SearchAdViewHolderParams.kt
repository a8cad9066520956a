package com.ss.android.ugc.aweme.commercialize.search

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.ad.search.model.AdModuleInfo
import com.ss.android.ugc.aweme.ad.search.views.SearchAdView
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams

/**
 * What the search ad holder slot of the mixed feed hands the ad view service: the list that the
 * holder goes into, the ad to bind, and the ad view (a SearchAdView in the list's context unless
 * one is given).
 */
class SearchAdViewHolderParams : AdParams {
    @JvmField
    var parent: ViewGroup? = null

    @JvmField
    var adItem: AdModuleInfo.AdItem? = null

    var adView: View? = null
        get() = field ?: parent?.let { SearchAdView(it.context).also { view -> field = view } }

    override fun getAdType(): Int = AD_TYPE

    companion object {
        /** The search ad holder's type in the ad view service's registry. */
        const val AD_TYPE = 14
    }
}
