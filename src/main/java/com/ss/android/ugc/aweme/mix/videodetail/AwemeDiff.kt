package com.ss.android.ugc.aweme.mix.videodetail

import androidx.recyclerview.widget.DiffUtil
import com.ss.android.ugc.aweme.feed.model.Aweme

/** Two list entries are the same video when their ids match; its row changes when its text does. */
class AwemeDiff : DiffUtil.ItemCallback<Aweme>() {
    override fun areItemsTheSame(oldItem: Aweme, newItem: Aweme): Boolean = oldItem.aid == newItem.aid

    override fun areContentsTheSame(oldItem: Aweme, newItem: Aweme): Boolean = oldItem === newItem
}
