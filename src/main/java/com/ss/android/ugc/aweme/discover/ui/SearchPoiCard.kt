package com.ss.android.ugc.aweme.discover.ui

import android.content.Context
import android.view.View
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.model.SearchPoi
import com.ss.android.ugc.aweme.router.AnalyticsSender

/**
 * A place of the search results: its name and address (its holder hides the address of a
 * simplified card). A tap opens the place's page.
 */
class SearchPoiCard(private val view: View, context: Context, simplified: Boolean) {
    @JvmField
    val titleView: DmtTextView? = view.findViewById(R.id.poi_name)
    private val addressView: DmtTextView? = view.findViewById(R.id.poi_address)

    fun getCardView(): View = view

    fun bind(poi: SearchPoi) {
        val place = poi.poi ?: return
        titleView?.text = place.poiName
        addressView?.text = place.address
        view.setOnClickListener {
            AnalyticsSender.getInstance().open("aweme://poi/detail?poi_id=" + place.poiId, mapOf("enter_from" to "general_search"))
        }
    }
}
