/*
 * Handles a click on a search user row by opening the holder's ad target and recording the click.
 * After its own patch check it passes the view to ClickAgent, then two holder patch hooks; if
 * either takes over, the default flow stops. Otherwise it builds request params from
 * holder.adInfo, opens them through the ad router, logs a "link" click and sends click-tracking
 * URLs, in that order.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.AdServices
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams.AdRequestBuilder
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams.AdRequestConfig
import com.ss.android.ugc.aweme.commercialize.utils.router.AdRequestUtils
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams

class SearchUserClickListener internal constructor(private val holder: SearchUserViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                patchRedirect,
                false,
                83491
            ).isSupported
        ) {
            return
        }
        // Runs before the holder hooks, so ClickAgent sees the click even when a holder patch
        // takes over.
        ClickAgent.onClick(view)
        if (PatchProxy.proxy(arrayOf<Any?>(view), holder, SearchUserViewHolder.patchRedirect, false, 83500).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), holder, SearchUserViewHolder.patchRedirect, false, 83520).isSupported) {
            return
        }
        val adInfo = holder.adInfo
        val builder = AdRequestBuilder().openUrl(adInfo.openUrl)
        // The "result_ad" source comes from the builder's patch when it handles the call;
        // otherwise it is written to the config unless the config's own patch takes over.
        val sourceResult = PatchProxy.proxy(arrayOf<Any?>("result_ad"), builder, AdRequestBuilder.patchRedirect, false, 76133)
        val sourcedBuilder = if (sourceResult.isSupported) {
            sourceResult.result as AdRequestBuilder
        } else {
            val config = builder.params.config
            if (!PatchProxy.proxy(arrayOf<Any?>("result_ad"), config, AdRequestConfig.patchRedirect, false, 76188).isSupported) {
                config.source = "result_ad"
            }
            builder
        }
        // Set on whichever builder resulted, including when the source was supplied by a patch.
        sourcedBuilder.params.config.useSource = true
        // Open-from is derived from both openUrl and mpUrl; the tag reuses the same "result_ad"
        // value as the source.
        val params = sourcedBuilder.mpUrl(adInfo.mpUrl)
            .extraParams(
                ExtraParams.Builder()
                    .openFrom(AdRequestUtils.getOpenFrom(adInfo.openUrl, adInfo.mpUrl)).build()
            )
            .webUrl(adInfo.webUrl).webTitle(adInfo.webTitle).adId(adInfo.id).logExtra(adInfo.logExtra)
            .tag("result_ad").params
        // Routing happens before logging, so the logger gets the id as a string and the tracker
        // gets it unconverted.
        AdServices.getRouter().build(holder.context, params).open()
        AdServices.getEventLogger().logClick(holder.context, adInfo.id.toString(), "link", adInfo.logExtra)
        AdServices.getTrackSender().sendClickTrack(adInfo.clickTrackUrlList, adInfo.id, adInfo.logExtra)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
