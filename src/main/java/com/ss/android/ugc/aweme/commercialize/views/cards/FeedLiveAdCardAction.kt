/*
 * Reports live-room ad card events. For show, close, click and show failure, each callback runs
 * the base card behaviour and then sends one AdLog event. Every event carries tag draw_ad, refer
 * card, the aweme raw ad's log extra, a live flag of "1", and a JSON payload with the anchor and
 * room ids from AdUtils. Each callback first calls PatchProxy with the shared redirectTarget and
 * its own number. When that call reports isSupported, neither the base call nor the logging
 * happens.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.utils.AdUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.live_ad.log.AdLog
import org.json.JSONObject

class FeedLiveAdCardAction(context: Context?, aweme: Aweme?, adHalfWebPage: AdCardView) :
    AbsAdCardAction(context, aweme, adHalfWebPage) {

    override fun onCardShow() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirectTarget, false, 77287).isSupported) {
            // super runs before logging, so the base class finishes its card handling before the
            // event goes out. A null aweme, or one without a raw ad, yields a null log extra
            // through the safe calls.
            super.onCardShow()
            AdLog.obtain().setTag("draw_ad").setEventName("live_card_show").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                put("anchor_id", AdUtils.getAnchorId(aweme))
                put("room_id", AdUtils.getRoomId(aweme))
            }).setLiveEvent("1").send()
        }
    }

    override fun onCardClose() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirectTarget, false, 77286).isSupported) {
            super.onCardClose()
            AdLog.obtain().setTag("draw_ad").setEventName("live_card_close").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                put("anchor_id", AdUtils.getAnchorId(aweme))
                put("room_id", AdUtils.getRoomId(aweme))
            }).setLiveEvent("1").send()
        }
    }

    override fun onCardClick() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirectTarget, false, 77289).isSupported) {
            super.onCardClick()
            AdLog.obtain().setTag("draw_ad").setEventName("live_card_click").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                put("anchor_id", AdUtils.getAnchorId(aweme))
                put("room_id", AdUtils.getRoomId(aweme))
            }).setLiveEvent("1").send()
        }
    }

    override fun onShowFail(reason: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(reason), this, redirectTarget, false, 77288).isSupported) {
            super.onShowFail(reason)
            // The payload matches the other events, with the failure reason added.
            AdLog.obtain().setTag("draw_ad").setEventName("live_card_showfail").setRefer("card").setLogExtra(aweme?.awemeRawAd?.logExtra).setExtraData(JSONObject().apply {
                put("anchor_id", AdUtils.getAnchorId(aweme))
                put("room_id", AdUtils.getRoomId(aweme))
                // reason may be null, and org.json drops a key put with a null value, so fail_reason
                // is then left out.
                put("fail_reason", reason)
            }).setLiveEvent("1").send()
        }
    }

    /**
     * This field is shared by all instances and passed to every PatchProxy.proxy call in this
     * class. It stays null until something assigns it.
     */
    companion object {
        @JvmField
        var redirectTarget: ChangeQuickRedirect? = null
    }
}
