package com.ss.android.ugc.aweme.discover.ui

import android.view.View
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.discover.model.SearchMixCommodityData
import com.ss.android.ugc.aweme.router.AnalyticsSender

/** The goods card of the search results: the goods' picture, title and price; a tap opens the goods' page. */
class SearchCommodityCard(private val view: View) {
    fun bind(goods: SearchMixCommodityData) {
        view.findViewById<TextView>(R.id.goods_title).text = goods.title
        view.findViewById<TextView>(R.id.goods_price).text = goods.price
        goods.image?.let { ImageLoader.bindImage(view.findViewById<RemoteImageView>(R.id.goods_image), it) }
        view.setOnClickListener {
            AnalyticsSender.getInstance().open(goods.schema, mapOf("enter_from" to "general_search"))
        }
    }
}
