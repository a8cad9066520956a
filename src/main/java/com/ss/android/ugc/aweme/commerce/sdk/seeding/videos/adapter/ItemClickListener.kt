/*
 * Handles a cell tap: the holder notifies its view model first, then the bound Aweme goes to the
 * optional onItemClick callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.view.View
import com.ss.android.ugc.aweme.feed.model.Aweme

internal class ItemClickListener(private val holder: AnchorVideoViewHolder, private val aweme: Aweme) : View.OnClickListener {
    override fun onClick(view: View) {

        holder.handleItemClick()
        holder.onItemClick?.invoke(aweme)
    }


}
