/*
 * Binds a goods item into a plain TextView holder. The base bind records the item and its result
 * source. Then the title is set, along with a CommodityClickListener built from the commodity, the
 * mini-app service and this holder.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy

/** A product cell of the goods tab: its title; a tap opens the product (CommodityClickListener). */
class SearchCommodityGoodViewHolder(itemView: TextView, private val miniAppService: IMiniAppService) :
    SearchCommodityBaseViewHolder(itemView) {

    override fun bind(aggregateCommodity: SearchAggregateCommodity) {
        super.bind(aggregateCommodity)
        // Without a commodity, the view keeps whatever title and listener it had from an earlier
        // bind.
        val commodity = aggregateCommodity.commodity ?: return
        (itemView as TextView).text = commodity.title
        itemView.setOnClickListener(CommodityClickListener(commodity, miniAppService, this))
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): SearchCommodityGoodViewHolder {
            val view = TextView(parent.context)
            // Padding is in pixels.
            view.setPadding(24, 24, 24, 24)
            return SearchCommodityGoodViewHolder(view, MiniAppServiceProxy.inst().getService())
        }
    }
}
