package com.ss.android.ugc.aweme.favorites.adapter

/** A row of a collection list: its view type and its item. */
data class CollectListAdapterItem(val type: Int, val item: Any?)
