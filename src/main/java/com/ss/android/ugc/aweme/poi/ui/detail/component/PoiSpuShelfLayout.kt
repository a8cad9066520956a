package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiSpuLink

/**
 * A POI's shelf of goods (SPU) links: a row per link, which opens its page (after login for a
 * micro-app), and a "more" link to the full shelf.
 */
class PoiSpuShelfLayout(context: Context) : LinearLayout(context) {
    var poi: PoiParams? = null

    init {
        orientation = VERTICAL
    }

    fun bind(items: List<PoiSpuLink>, more: PoiSpuLink?, poi: PoiParams?, bundle: Bundle?) {
        this.poi = poi
        removeAllViews()
        for (item in items) {
            val row = TextView(context)
            row.text = item.title
            row.setPadding(32, 24, 32, 24)
            PoiDetailUtils.setPressScaleEffect(row)
            row.setOnClickListener {
                val url = PoiDetailUtils.buildPoiUrl(item, poi)
                PoiDetailUtils.runIfLoggedIn(context as? Activity, url) {
                    SmartRouter.buildRoute(context, url).withParam(bundle).open()
                    logEvent("project_click_card")
                }
            }
            addView(row)
        }
        if (more != null) {
            val moreView = TextView(context)
            moreView.text = more.title
            moreView.setPadding(32, 24, 32, 24)
            moreView.setOnClickListener(MoreClickListener(more, this, poi, bundle))
            addView(moreView)
        }
        PoiDetailUtils.setTextColors(context, *Array(childCount) { getChildAt(it) as TextView })
    }

    /** Logs a shelf event with the POI and the video it was opened from. */
    fun logEvent(event: String) {
        EventLogger.logEvent(event, hashMapOf(
            "poi_id" to (poi?.poiId ?: ""),
            "group_id" to (poi?.awemeId ?: ""),
            "enter_from" to "poi_page"))
    }
}
