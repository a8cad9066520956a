/*
 * Carries the inputs that a feed ad mask needs, and reports ad type 3.
 */
package com.ss.android.ugc.aweme.ad.feed.mask

import android.content.Context
import android.view.ViewStub
import android.widget.RelativeLayout
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.ad.feed.mask.callback.AdMaskCallback
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.feed.model.Aweme

class AdMaskParams : AdParams {

    /**
     * AdMaskViewHolder reads all five lateinit fields while it is constructed, so each must be
     * assigned first or the access throws.
     */
    lateinit var adMaskCallback: AdMaskCallback

    lateinit var adViewController: FeedAdContext

    lateinit var aweme: Aweme

    lateinit var eventType: String

    lateinit var context: Context

    override fun getAdType() = 3

    var rootLayout: RelativeLayout? = null

    /**
     * When this is null, FeedAdViewFactory inflates nothing and passes the request to its default
     * factory.
     */
    var maskViewStub: ViewStub? = null

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
