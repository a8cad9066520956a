/*
 * Handles a tap on a search video card's cart area: it logs the click, sends a product entrance
 * event built from the holder's aggregate, then opens the commodity schema in one of three ways.
 * It opens it as a mini app, as a preview page with added query parameters, or unchanged through
 * the router.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.net.Uri
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.CommerceServiceProvider
import com.ss.android.ugc.aweme.commerce.service.models.CommerceEventParams
import com.ss.android.ugc.aweme.discover.model.Commodity
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy
import com.ss.android.ugc.aweme.search.SearchTracker

/**
 * Built during the holder's bind with the commodity shown; the holder supplies click logging,
 * context and result source.
 */
class CartClickListener(
    val commodity: Commodity,
    val holder: SearchCommodityNewVideoViewHolder
) : View.OnClickListener {

    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        // When a patch registered on changeRedirect handles this call, the original body is
        // skipped entirely.
        if (PatchProxy.proxy(arrayOf(view), this, changeRedirect, false, 84511).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        holder.logClick("click_cart")
        // Guarded by the holder's own patch slot. The event fields come from
        // holder.searchAggregateCommodity rather than the commodity field, and each missing piece
        // leaves its field null instead of failing.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), holder,
                SearchCommodityNewVideoViewHolder.changeRedirect, false, 84513).isSupported) {
            val service = CommerceServiceProvider.getService()
            val params = CommerceEventParams()
            params.authorId = holder.searchAggregateCommodity?.aweme?.authorUid
            params.carrierType = "shopping_cart"
            params.productId = holder.searchAggregateCommodity?.commodity?.gid
            params.commodityType = holder.searchAggregateCommodity?.commodity?.commodityType?.toLong()
            params.enterFrom = "search_ecommerce"
            params.groupId = holder.searchAggregateCommodity?.aweme?.aid
            params.followStatus = holder.searchAggregateCommodity?.aweme?.followStatus
            params.searchMethod = "video_card"
            params.channel = holder.searchAggregateCommodity?.commodity?.schema
            service.logCommerceEvents("product_entrance_click", params)
        }
        // Mini apps are preloaded before being opened, unlike the goods-card listener, which opens
        // them directly.
        if (commodity.isMiniApp) {
            val proxy = MiniAppServiceProxy.inst()
            val service = proxy.getService()
            service.preloadMiniApp(commodity.schema)
            service.openMiniApp(
                holder.itemView.context,
                commodity.schema,
                ExtraParams.Builder().scene("022001")
                    .enterFrom("search_result")
                    .position("ecommerce")
                    .build()
            )
        } else {
            if (commodity.isPreview) {
                // Query pairs are appended after any already in the schema, so a key with the same
                // name is repeated, not replaced. Both carrier_type and enter_method carry the
                // holder's result source.
                val builder = Uri.parse(commodity.schema).buildUpon()
                builder.appendQueryParameter("source_page", "search_product_result")
                builder.appendQueryParameter("carrier_type", holder.resultSource)
                builder.appendQueryParameter("enter_method", holder.resultSource)
                builder.appendQueryParameter(
                    "log_pb",
                    commodity.logPb?.imprId
                )
                builder.appendQueryParameter("entrance_info", holder.buildEntranceInfo())
                val mobParamSequence =
                    SearchTracker.SearchServiceProvider.getSearchMobService().getMobParamSequence()
                // The search keyword is added only when a mob parameter sequence exists.
                if (mobParamSequence != null) {
                    builder.appendQueryParameter(
                        "search_keyword",
                        mobParamSequence.getCurrentParam()?.keyword
                    )
                }
                SmartRouter.buildRoute(holder.itemView.context, builder.toString()).open()
            } else {
                // Schemas that are neither mini app nor preview are routed exactly as received.
                SmartRouter.buildRoute(holder.itemView.context, commodity.schema).open()
            }
        }
    }

}
