/*
 * Turns EventBus events about the ad card into LiveAdCardData for a CardDataListener. Each handler
 * first lets a Robust patch take over. It then drops null events, events whose contextHash differs
 * from the foreground activity's hash, and events whose type is not 1. Each event that remains
 * becomes a small JSON payload passed to onDataLoaded.
 */
package com.ss.android.ugc.aweme.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ForegroundActivityMonitor
import com.ss.android.ugc.aweme.commercialize.views.cards.CardStatusEvent
import com.ss.android.ugc.aweme.commercialize.views.cards.HalfWebPageEvent
import com.ss.android.ugc.aweme.live_ad.ad_card.CardDataListener
import com.ss.android.ugc.aweme.live_ad.ad_card.LiveAdCardData
import org.json.JSONObject

class AdCardEventHandler {
    @org.greenrobot.eventbus.Subscribe
    open fun onEvent(halfWebPageEvent: HalfWebPageEvent?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(halfWebPageEvent)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51784)
        if (proxyResult.isSupported) {
            return
        }
        if (halfWebPageEvent == null) {
            return
        }
        // Elvis binds tighter than !=, so with no foreground activity the hash is compared with 0,
        // and an event carrying contextHash 0 still passes.
        if (halfWebPageEvent.contextHash != ForegroundActivityMonitor.getTopActivity()?.hashCode() ?: 0) {
            return
        }
        if (halfWebPageEvent.type == 1) {
            val json = JSONObject()
            json.put("width", halfWebPageEvent.width)
            json.put("height", halfWebPageEvent.height)
            // Half-page events report the page size under data kind 2, while card status events
            // below use kind 1.
            listener.onDataLoaded(LiveAdCardData(2, json))
        }
    }

    @org.greenrobot.eventbus.Subscribe
    open fun onEvent(cardStatusEvent: CardStatusEvent?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(cardStatusEvent)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51783)
        if (proxyResult.isSupported) {
            return
        }
        if (cardStatusEvent == null) {
            return
        }
        if (cardStatusEvent.contextHash != ForegroundActivityMonitor.getTopActivity()?.hashCode() ?: 0) {
            return
        }
        if (cardStatusEvent.type == 1) {
            val json = JSONObject()
            json.put("card_status", cardStatusEvent.status)
            // The context_hash sent here already equals the foreground activity's hash, as checked
            // above.
            json.put("context_hash", cardStatusEvent.contextHash)
            listener.onDataLoaded(LiveAdCardData(1, json))
        }
    }

    /**
     * Receives every payload this handler builds and is fixed at construction.
     */
    @JvmField
    val listener: CardDataListener
    constructor(listener: CardDataListener) {
        this.listener = listener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
