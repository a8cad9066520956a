package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.GsonProvider
import com.ss.android.ugc.aweme.poi.model.PoiSpuLink
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiSpuShelfLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.poi.model.PoiInfo
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailCrossPlatformFragment

/**
 * A POI page (route aweme://poi/detail?url=...&poi_id=...&item_id=...): the POI detail page, or
 * with `activity=1` the POI activity page, each a cross-platform web page. A POI page given goods
 * links (`spu`, a JSON list of {schema_type, url, title}, and `spu_more`, one such link) shows
 * them in a shelf above the page; links that can't be read show no shelf.
 */
class PoiActivityDetailActivity : FragmentActivity() {
    var preparedForPreDraw = false
    var shelf: PoiSpuShelfLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        val container = FrameLayout(this)
        container.id = android.R.id.content + 1
        val spu = uri?.getQueryParameter("spu")
        if (spu != null) {
            shelf = try {
                PoiSpuShelfLayout(this).also {
                    val gson = GsonProvider()
                    val items: List<PoiSpuLink> = gson.fromJson(spu, object : TypeToken<List<PoiSpuLink>>() {}.type)
                    val more = uri.getQueryParameter("spu_more")?.let { m -> gson.fromJson(m, PoiSpuLink::class.java) }
                    it.bind(items, more, PoiParams().apply {
                        poiId = uri.getQueryParameter("poi_id")
                        awemeId = uri.getQueryParameter("item_id")
                        from = uri.getQueryParameter("enter_from")
                    }, null)
                    page.addView(it)
                }
            } catch (e: JsonParseException) {
                null
            }
        }
        page.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)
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
