package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosState

/** An item click: the page's model keeps the opened video. */
internal class ModelClickCallback(private val holder: AnchorVideoViewHolder) : (AnchorVideosState) -> Unit {
    override fun invoke(state: AnchorVideosState) {
        holder.viewModel.onOpened(holder.currentAweme?.aid)
    }
}
