package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

/** A list owner whose items can be dropped. */
interface ItemsClearable {
    fun clearItems()
}
