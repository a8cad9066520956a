package com.ss.android.ugc.aweme.discover.commodity.holder

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService

/** A product cell of the goods tab: its title; a tap opens the product (CommodityClickListener). */
class SearchCommodityGoodViewHolder(itemView: TextView, private val miniAppService: IMiniAppService) :
    SearchCommodityBaseViewHolder(itemView) {

    override fun bind(item: SearchAggregateCommodity) {
        super.bind(item)
        val commodity = item.commodity ?: return
        (itemView as TextView).text = commodity.title
        itemView.setOnClickListener(CommodityClickListener(commodity, miniAppService, this))
    }

    /** Logs click_product for the cell's product. */
    fun logClick() {
        EventLogger.logEvent("click_product", hashMapOf(
            "enter_from" to "search_ecommerce",
            "product_id" to (searchAggregateCommodity?.commodity?.gid ?: ""),
            "result_source" to resultSource,
            "search_id" to SearchContextProvider.getSearchId(7)))
    }
}
