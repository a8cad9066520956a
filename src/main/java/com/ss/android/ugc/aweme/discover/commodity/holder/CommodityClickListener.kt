/*
 * Handles a tap on a search goods card: after logging the click, it opens the commodity schema in
 * one of three ways. It opens it as a mini app through the injected service, as a preview page
 * carrying a JSON entrance description, or unchanged through the router.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.net.Uri
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.Commodity
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService
import org.json.JSONObject

class CommodityClickListener(
    val commodity: Commodity,
    val miniAppService: IMiniAppService,
    val holder: SearchCommodityGoodViewHolder
) : View.OnClickListener {

    companion object {
        var changeRedirect : ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        // A patch registered on changeRedirect that handles the call skips the whole original
        // body.
        if (PatchProxy.proxy(arrayOf(view), this, changeRedirect, false, 84501).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        holder.logClick()
        if (commodity.isMiniApp) {
            miniAppService.openMiniApp(
                holder.itemView.context,
                commodity.schema,
                ExtraParams.Builder().scene("022001")
                    .enterFrom("search_result")
                    .position("ecommerce")
                    .build()
            )
        } else {
            if (commodity.isPreview) {
                // The entrance details are nested one level deep, so meta_params holds a JSON
                // object whose single key entrance_info contains them. search_method is fixed to
                // video_card, and source_method mirrors the holder's result source.
                val builder = Uri.parse(commodity.schema).buildUpon()
                val entranceInfo = JSONObject()
                entranceInfo.put("carrier_source", "search_result")
                entranceInfo.put("source_method", holder.resultSource)
                entranceInfo.put("search_method", "video_card")
                entranceInfo.put("search_id", SearchContextProvider.getSearchId(7))
                entranceInfo.put("product_activity_type", "nonactivity")
                entranceInfo.put("EVENT_ORIGIN_FEATURE", "TEMAI")
                val metaParams = JSONObject()
                metaParams.put("entrance_info", entranceInfo)
                // Query pairs are appended after the schema's own, so repeated keys are kept
                // rather than replaced.
                builder.appendQueryParameter("enter_method",
                    holder.resultSource)
                    .appendQueryParameter("carrier_type", holder.resultSource)
                    .appendQueryParameter("meta_params", metaParams.toString())
                SmartRouter.buildRoute(holder.itemView.context, builder.toString()).open()
            } else {
                // Other schemas go to the router unchanged.
                SmartRouter.buildRoute(holder.itemView.context, commodity.schema).open()
            }
        }
    }

}
