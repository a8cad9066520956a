package com.ss.android.ugc.aweme.hotsearch.viewholder

/** A hot-search list row that binds one model at its position. */
interface HotSearchBindable<T> {
    fun bind(model: T, position: Int)
    fun setHighlighted(highlighted: Boolean)
    fun onSelected(position: Int)
}
