package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.search.AbsSearchAdView
import com.ss.android.ugc.aweme.commercialize.search.SearchAdStubParams
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

class SearchAdViewCreator: DefaultAdViewFactory() {
    override fun createView(context: Context?, viewParams: AdParams): AdView? {
        if (viewParams is SearchAdStubParams) {
            // layoutResource has to be set before inflate(). A ViewStub inflates only once, and
            // the layout's root must be an AbsSearchAdView.
            viewParams.stub?.let { stub ->
                stub.layoutResource = R.layout.layout_ad_group_flow
                val adLabelView = stub.run { inflate() }
                return adLabelView as AbsSearchAdView
            }
        }
        // Other params, or a null stub, fall through to the default factory.
        return super.createView(context, viewParams)
    }

}
