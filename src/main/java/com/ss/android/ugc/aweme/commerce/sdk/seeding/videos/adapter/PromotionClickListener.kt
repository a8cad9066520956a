/*
 * Handles promotion taps: when the item carries a promotion, it passes it with the holder's view
 * model and the tapped view to the holder; otherwise it does nothing.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.view.View
import com.ss.android.ugc.aweme.feed.model.Aweme

internal class PromotionClickListener(private val sourceAweme: Aweme, private val holder: AnchorVideoViewHolder, private val aweme: Aweme) : View.OnClickListener {
    override fun onClick(view: View) {
        sourceAweme.promotion?.let {holder.a(holder.viewModel, PromotionCallback(it, this, view)) }
    }

}
