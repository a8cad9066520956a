package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.poi.model.PoiInfo
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailCrossPlatformFragment

/**
 * A POI page (route aweme://poi/detail?url=...&poi_id=...&item_id=...): the POI detail page, or
 * with `activity=1` the POI activity page, each a cross-platform web page.
 */
class PoiActivityDetailActivity : FragmentActivity() {
    var preparedForPreDraw = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = android.R.id.content + 1
        setContentView(container)
        val uri = intent.data
        val args = Bundle()
        args.putString("url", uri?.getQueryParameter("url"))
        val fragment = if (uri?.getQueryParameter("activity") == "1") {
            PoiActivityDetailCrossPlatformFragment()
        } else {
            args.putSerializable("poi_bundle", PoiInfo().apply {
                poiId = uri?.getQueryParameter("poi_id")
                awemeid = uri?.getQueryParameter("item_id")
                spuPlatformSources = uri?.getQueryParameter("spu_platform_sources")
            })
            PoiDetailCrossPlatformFragment()
        }
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        PreDrawDispatcher.dispatchPreDraw(this)
    }

    /** Lays the page out before its pre-draw listeners run. */
    fun prepareForPreDraw() {
        preparedForPreDraw = true
        window.decorView.requestLayout()
    }
}
