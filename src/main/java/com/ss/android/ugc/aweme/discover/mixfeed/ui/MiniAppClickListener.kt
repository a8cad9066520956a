/*
 * Click handler for a mini-app anchor on a feed item. A click builds the mini-app link from the
 * item's aid, the search id read from the view's feed params and the author uid. It opens that
 * link through the mini-app service from the anchor's activity, logs an anchor click event, then
 * reports the same link through the shared url builder.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.LogPbManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.feed.param.FeedParamProvider
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

class MiniAppClickListener(
    private val anchor: MiniAppAnchor,
    private val aweme: Aweme,
    private val enterFrom: String,
    private val position: Int
) : View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 86934)
        // A patched handler replaces the whole click, including the ClickAgent call.
        if (audienceControlInfo.isSupported) return
        ClickAgent.onClick(view)
        val mSearchId = FeedParamProvider.get(view.context).searchId
        // A missing author passes a null uid to the builder.
        val cart = MiniAppAnchor.urlBuilder.build(aweme.aid, mSearchId, aweme.author?.uid)
        MiniAppServiceProxy.inst().service
            .openMiniApp(
                anchor.activity,
                cart,
                ExtraParams.Builder()
                    .scene("022003")
                    .enterFrom("ixigua_full_screen_player")
                    .position("link").build()
            )
        // log_pb carries only the item's request id, as the impression id.
        val logPbBean = LogPbBean()
        logPbBean.setImprId(this.aweme.requestId)
        // The constructor's enterFrom is used only in this event; openMiniApp above gets a fixed
        // enter-from value.
        EventLogger.log(
            "xigua_anchor_click",
            EventBuilder.newBuilder()
                .appendParam("enter_from", this.enterFrom)
                .appendParam("anchor_type", "trending")
                .appendParam(
                    "group_id",
                    this.aweme.aid
                )
                .appendParam("log_pb", LogPbManager.getInstance().toLogPbString(logPbBean))
                .params
        )
        // Reports with the constructor position and the same cart and search id that were used to
        // open the mini-app.
        MiniAppAnchor.urlBuilder.report(this.aweme, this.position, cart, mSearchId, "link", true)
    }
}
