/*
 * Sends live-room ad card events for the V2 card base. Show, close, click and show failure each
 * call the base handler and then log one AdLog event tagged draw_ad, with refer card and live flag
 * "1". Anchor and room ids come from the awemeAdDepend reached through
 * AdDependencies.AdDependencyHolder. If that dependency is null, both ids are null and org.json
 * leaves those keys out of the payload. The event is sent with this card's context and is dropped
 * when that context is null. A supported PatchProxy redirect skips the whole body of each
 * callback.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.depend.AdDependencies
import com.ss.android.ugc.aweme.live_ad.log.AdLog
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

/**
 * The context is kept as a public field so the send calls can use it, and it is also handed to the
 * base class.
 */
class FeedLiveAdCardActionV2(@JvmField val context: Context?, aweme: Aweme?, adHalfWebPage: AdCardView) :
    AbsAdCardActionV2(context, aweme, adHalfWebPage) {

    override fun onCardShow() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirectTarget, false, 77291).isSupported) {
            super.onCardShow()
            // The ids are looked up before the context check, so the dependency lookups run even
            // when no event is sent.
            val anchorId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getAnchorId(aweme)
            val roomId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getRoomId(aweme)
            val context = this.context
            // With a null context the callback has already run super but logs nothing.
            if (context != null) {
                AdLog.obtain().setTag("draw_ad").setEventName("live_card_show").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                    put("anchor_id", anchorId)
                    put("room_id", roomId)
                }).setLiveEvent("1").send(context)
            }
        }
    }

    override fun onCardClose() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirectTarget, false, 77290).isSupported) {
            super.onCardClose()
            val anchorId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getAnchorId(aweme)
            val roomId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getRoomId(aweme)
            val context = this.context
            if (context != null) {
                AdLog.obtain().setTag("draw_ad").setEventName("live_card_close").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                    put("anchor_id", anchorId)
                    put("room_id", roomId)
                }).setLiveEvent("1").send(context)
            }
        }
    }

    override fun onCardClick() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirectTarget, false, 77293).isSupported) {
            super.onCardClick()
            val anchorId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getAnchorId(aweme)
            val roomId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getRoomId(aweme)
            val context = this.context
            if (context != null) {
                AdLog.obtain().setTag("draw_ad").setEventName("live_card_click").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                    put("anchor_id", anchorId)
                    put("room_id", roomId)
                }).setLiveEvent("1").send(context)
            }
        }
    }

    override fun onShowFail(reason: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(reason), this, redirectTarget, false, 77292).isSupported) {
            super.onShowFail(reason)
            val anchorId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getAnchorId(aweme)
            val roomId = AdDependencies.AdDependencyHolder.get().awemeAdDepend?.getRoomId(aweme)
            val context = this.context
            if (context != null) {
                // The payload carries the same ids as the other events, plus the failure reason.
                AdLog.obtain().setTag("draw_ad").setEventName("live_card_showfail").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                    put("anchor_id", anchorId)
                    put("room_id", roomId)
                    // A null reason leaves fail_reason out, because org.json drops keys put with null
                    // values.
                    put("fail_reason", reason)
                }).setLiveEvent("1").send(context)
            }
        }
    }

    /**
     * This redirect target is shared by every PatchProxy call in this class and stays null until
     * assigned.
     */
    companion object {
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
