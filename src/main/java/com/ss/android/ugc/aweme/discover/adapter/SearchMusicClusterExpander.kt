/*
 * Rewrites search music cards so that each cluster card with music becomes a plain card for its
 * first music followed by a SearchMusicCluster holding the rest, then drops clusters left empty.
 * filterClusters first saves the raw input into items through replaceItems, then expands a copy.
 * Every method first asks PatchProxy whether a patch takes the call, and returns the patch's
 * result if so.
 */
package com.ss.android.ugc.aweme.discover.adapter

import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.CardType
import com.ss.android.ugc.aweme.discover.model.SearchMusic

class SearchMusicClusterExpander {
    /**
     * Last non-null, non-empty list given to filterClusters, before expansion; replaced wholesale
     * on each such call.
     */
    internal val items = mutableListOf<SearchMusic>()

    fun isCluster(searchMusic: SearchMusic): Boolean {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(searchMusic),
            this,
            patchRedirect,
            false,
            83383
        )
        if (patchResult.isSupported) return patchResult.result as Boolean
        // Checks the runtime type, not cardType, so an input card marked TYPE_CLUSTER is not a
        // cluster here until filterClusters rebuilds it.
        return searchMusic is SearchMusicCluster
    }

    fun filterClusters(list: List<SearchMusic>?): List<SearchMusic> {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(list),
            this,
            patchRedirect,
            false,
            83381
        )
        if (patchResult.isSupported) return patchResult.result as List<SearchMusic>
        // Null or empty input returns a fresh empty list and leaves items unchanged.
        if (CollectionUtils.isEmpty(list)) return mutableListOf()

        replaceItems(list)
        // Works on a copy so the caller's list is untouched; a list iterator lets cards be swapped
        // in place while walking.
        val mutableList = list!!.toMutableList()
        val iterator = mutableList.listIterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.cardType != CardType.TYPE_CLUSTER.value) continue
            // Cluster cards with a null or empty musicList stay in the list unexpanded.
            if (CollectionUtils.isEmpty(next.musicList)) continue
            // add inserts before the cursor, so new cards are not revisited; e.g. [A, C(m1,m2,m3),
            // B] becomes [A, plain(m1), cluster(m2,m3), B].
            iterator.remove()
            iterator.add(SearchMusic().apply {
                cardType = CardType.TYPE_NORMAL.value
                music = next.musicList!!.first()
            })
            iterator.add(SearchMusicCluster().apply {
                // With a one-item musicList this is empty, giving a cluster the filter below
                // removes.
                val subList = next.musicList!!.subList(1, next.musicList!!.size)
                clusterList.addAll(subList)
            })
        }

        // Drops every SearchMusicCluster whose clusterList is empty; other cards pass through.
        val filterNotNull = mutableList.filter {
            !(it is SearchMusicCluster && it.clusterList.size <= 0)
        }
        return filterNotNull.toMutableList()
    }

    internal fun replaceItems(list: List<SearchMusic>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(list),
                this,
                patchRedirect,
                false,
                83380
            ).isSupported
        ) return
        // Null leaves the previous items in place.
        if (list == null) return
        items.clear()
        items.addAll(list)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
