package com.ss.android.ugc.aweme.ad.feed.mask

import android.widget.LinearLayout
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A feed ad view over its inflated mask layout; the feed sets the ad video it shows. Bound to its
 * mask params, it shows the mask's open-link face.
 */
abstract class BaseAdView(val maskLayout: LinearLayout) : AdView {
    lateinit var aweme: Aweme
    fun bind(params: AdMaskParams) {
        aweme = params.aweme
        OpenUrlMaskViewHolder(maskLayout, params).onMaskShown()
    }
}
