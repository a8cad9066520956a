/*
 * Builds the ad bottom view when the params are AdBottomParams that carry a view stub, inflating
 * the stub with the ad layout. For any other params, the default factory handles the request.
 */
package com.ss.android.ugc.aweme.commercialize.profile.impl

import android.content.Context
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.profile.api.AdBottomParams
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

class AdBottomViewFactory : DefaultAdViewFactory() {

    override fun createView(context: Context?, viewParams: AdParams): AdView? {
        // If the params are not AdBottomParams, or the stub is null, control falls through to the
        // parent factory.
        if (viewParams is AdBottomParams) {
            val viewStub = viewParams.viewStub
            if (viewStub != null) {
                viewStub.layoutResource = R.layout.layout_ad_bottom
                // A ViewStub can be inflated only once, so a second call with the same stub fails.
                return AdBottomView(viewStub.inflate() as LinearLayout)
            }
        }
        return super.createView(context, viewParams)
    }
}
