/*
 * When invoked with the page's state, opens the goods preview page for the clicked promotion.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.net.Uri
import android.view.View
import com.ss.android.ugc.aweme.commerce.model.SimplePromotion
import com.ss.android.ugc.aweme.commerce.sdk.router.AppRouter
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosState

/** A promotion click: opens the goods' preview page. */
internal class PromotionCallback(private val promotion: SimplePromotion, private val listener: PromotionClickListener,
                                 private val view: View) : (AnchorVideosState) -> Unit {
    override fun invoke(state: AnchorVideosState) {
        // The JSON carries only promotion_id. It is URL-encoded so that its quotes and braces stay
        // one query value for the preview page to parse.
        AppRouter.openUrl("aweme://goods_preview?promotion=" + Uri.encode("{\"promotion_id\":\"${promotion.promotionId}\"}"), view.context)
    }
}
