/*
 * For AdMaskParams that carry a view stub, points the stub at the multi-action mask layout,
 * inflates it and binds the params to a new FeedAdView. Other params, or a null stub, go to the
 * default factory.
 */
package com.ss.android.ugc.aweme.ad.feed.mask

import android.content.Context
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

class FeedAdViewFactory : DefaultAdViewFactory() {
    override fun createView(
        context: Context?,
        viewParams: AdParams
    ): AdView? {
        if (viewParams is AdMaskParams) {
            viewParams.maskViewStub?.let { maskViewStub ->
                maskViewStub.layoutResource = R.layout.ad_multi_action_mask
                // A ViewStub can be inflated only once, and the cast requires the layout's root to
                // be a LinearLayout.
                val rootView = maskViewStub.inflate() as LinearLayout
                return FeedAdView(rootView).apply { bind(viewParams) }
            }
        }
        return super.createView(context, viewParams)
    }
}
