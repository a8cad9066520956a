package com.ss.android.ugc.aweme.ad.search

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams

/** What the ad view service needs for a search ad row holder: its list and its page. */
class SearchAdItemViewParams(@JvmField val parentView: ViewGroup, @JvmField val lifecycleOwner: LifecycleOwner) : AdParams {
    override fun getAdType(): Int = AD_TYPE

    companion object {
        /** The search ad row holder's type in the ad view service's registry. */
        const val AD_TYPE = 9
    }
}
