package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.MixFeedViewHolder

/**
 * The holder of a card drawn by a page (a dynamic card): events sent to its page name the card by
 * its reactId, and are wrapped as {code, reactId, data} when the page asks for that.
 */
class BridgeHolder(parent: ViewGroup) : MixFeedViewHolder(FrameLayout(parent.context)) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var reactId: String = ""
    var isWrapped: Boolean = false

    /** The event as this card's page receives it. */
    fun wrap(event: BridgeEvent): BridgeEvent = BridgePayloadWrapper(event, this)
}
