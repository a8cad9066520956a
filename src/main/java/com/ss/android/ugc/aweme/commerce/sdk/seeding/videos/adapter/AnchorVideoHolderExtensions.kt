package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosModel
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosState

/** The row's page view model: the one that the row's page (its context) holds, under [key] when given. */
internal fun JediViewHolder<*, *>.diViewModel(key: String?): Lazy<AnchorVideosModel> = lazy {
    val provider = ViewModelProvider(itemView.context as ViewModelStoreOwner)
    if (key == null) provider.get(AnchorVideosModel::class.java) else provider.get(key, AnchorVideosModel::class.java)
}

/** Runs [block] with the view model's current state (Jedi's withState). */
internal fun <R> JediViewHolder<*, *>.a(viewModel: AnchorVideosModel, block: (AnchorVideosState) -> R): R = block(viewModel.state)
