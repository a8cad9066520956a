/*
 * Single entry point for creating mix-feed holders: a patched implementation's result is returned
 * when there is one, otherwise a new BridgeHolder is built on the parent.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.MixFeedViewHolder

object MixFeedViewHolderFactory {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun createViewHolder(parent: ViewGroup): MixFeedViewHolder {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(parent), this, patchRedirect, false, 86714)
        return if (audienceControlInfo.isSupported) {
            // A patched result that is not a MixFeedViewHolder throws ClassCastException here.
            audienceControlInfo.result as MixFeedViewHolder
        } else {
            BridgeHolder(parent)
        }
    }
}
