/*
 * Holds the collect list's ListState of adapter items, defaulting to one built around a fresh r()
 * instance.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.r
import com.ss.android.ugc.aweme.favorites.adapter.CollectListAdapterItem

data class PoiCollectListState (
	val listState: ListState<CollectListAdapterItem, r> = ListState(r())
) : ab
